/*
 * Renders the scrollable deposit form from a FundsUiState snapshot and forwards each user edit or
 * action to FundsViewModel. The balance info and amount field always show. Below them the screen
 * shows the UPI branch when the state holds a UPI id list or a single UPI id, and the bank branch
 * otherwise. The chosen UPI id is kept in the caller's upiIdState, not in the view model. Payments
 * run through startPayment in the caller's coroutine scope, and bank submits call createPayUOrder.
 */
package app.ui.funds

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.unit.dp
import com.dorvatec.sattamatka.domain.model.DepositMethod
import com.dorvatec.sattamatka.ui.screens.funds.FundsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun DepositScreenContent(
    scrollState: ScrollState,
    uiState: State<FundsUiState>,
    viewModel: FundsViewModel,
    clipboardManager: ClipboardManager,
    depositMethod: DepositMethod?,
    context: Context,
    scope: CoroutineScope,
    payUResultLauncher: ActivityResultLauncher<Intent>,
    upiIdState: MutableState<String>,
    padding: PaddingValues,
) {
    val uiStateValue by uiState
    val hasUpi = uiStateValue.upiIds.isNotEmpty()
    // hasUpi needs a non-empty list, while hasAnyUpiId also accepts the single upiId. So with an
    // empty list and upiId set, the UPI branch still shows, but ManualUpiSection gets isAutoUpi
    // false.
    val hasAnyUpiId = uiStateValue.upiIds.isNotEmpty() || uiStateValue.upiId.isNotEmpty()

    Column(
        modifier = Modifier
            .padding(padding)
            .fillMaxSize()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        DepositAmountInfo(uiStateValue.balanceInfo)

        Spacer(Modifier.height(16.dp))

        DepositAmountField(
            amountText = uiStateValue.amountText,
            onAmountChange = viewModel::updateAmount,
            minAmount = uiStateValue.minAmount,
            maxAmount = uiStateValue.maxAmount,
            modifier = Modifier.padding(horizontal = 16.dp)
        )

        Spacer(Modifier.height(24.dp))

        if (hasAnyUpiId) {
            UpiIdSection(
                upiIds = uiStateValue.upiIds,
                selectedUpiId = upiIdState.value,
                onUpiIdChange = { upiIdState.value = it },
                upiId = uiStateValue.upiId,
                upiIdError = uiStateValue.upiIdError,
                autoUpiVerify = uiStateValue.autoUpiVerify,
                clipboardManager = clipboardManager,
                hasUpi = hasUpi,
                modifier = Modifier.padding(horizontal = 16.dp)
            )

            // Auto vs Manual toggle
            AutoVerifyToggle(
                autoUpiVerify = depositMethod?.autoUpiVerify ?: uiStateValue.autoUpiVerify,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
            )

            // Payment mode note, only for manual payment modes
            val paymentMode = depositMethod?.paymentMode ?: "UPI_INTENT"
            val autoVerify = depositMethod?.autoUpiVerify ?: false
            // With no deposit method the mode falls back to UPI_INTENT and auto verify to false.
            // The note appears for MANUAL_BANK regardless of auto verify, and for MANUAL_UPI only
            // without it; for example, MANUAL_UPI with autoUpiVerify true shows no note.
            val showNote = paymentMode == "MANUAL_BANK" || (paymentMode == "MANUAL_UPI" && !autoVerify)
            // The toggle above uses the method's autoUpiVerify and falls back to the state's
            // value, but the note is drawn only when a deposit method exists.
            if (showNote && depositMethod != null) {
                PaymentModeNote(
                    paymentNote = uiStateValue.paymentNote,
                    onPaymentNoteChange = viewModel::updateNote,
                    paymentMode = paymentMode,
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
            }

            Spacer(Modifier.height(16.dp))

            ManualUpiSection(
                uiState = uiStateValue,
                depositMethod = depositMethod,
                isAutoUpi = hasUpi,
                onPay = { upiApp, amount, note ->
                    scope.launch {
                        // startPayment runs inside the passed scope, so the click handler returns
                        // at once. The call also receives the launcher that collects the web
                        // payment result.
                        viewModel.startPayment(context, depositMethod, upiApp, amount, note, payUResultLauncher)
                    }
                },
                onCopyUpi = { viewModel.copyUpiId() },
                onShareUpi = { viewModel.shareUpiId() },
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        } else {
            // Without any UPI id the bank form is shown. Its submit asks the view model to create
            // an order, and the state's loading flag is passed in alongside.
            ManualBankSection(
                bankAccount = uiStateValue.bankAccountNumber,
                onBankAccountChange = viewModel::updateBankAccount,
                bankIfsc = uiStateValue.bankIfsc,
                onBankIfscChange = viewModel::updateBankIfsc,
                amountText = uiStateValue.amountText,
                minAmount = uiStateValue.minAmount,
                maxAmount = uiStateValue.maxAmount,
                isLoading = uiStateValue.isLoading,
                onBankSubmit = { viewModel.createPayUOrder() },
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }

        Spacer(Modifier.height(32.dp))
    }
}
