/*
 * Builds the withdrawal screen as one scrolling column with these sections in order: balance
 * summary, limits banner, schedule card, payment method list, amount entry with quick amounts,
 * option row, warnings, submit button and past withdraw requests. Every value is read from
 * walletState and uiState through .value on each recomposition. User actions are sent to
 * FundsViewModel calls or set showDialog to true. Whether the submit button is enabled is worked
 * out here from amount, balance, method, details and timing, together with the view model's own
 * canSubmit flag. While uiState.isLoading is true, a spinner is drawn centered over the column.
 */
package app.ui.funds

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dorvatec.sattamatka.R
import com.dorvatec.sattamatka.domain.model.WalletState
import com.dorvatec.sattamatka.ui.screens.funds.FundsViewModel
import theme.AppColors

/**
 * The caller owns showDialog; this screen only sets it to true (from the schedule card) and passes
 * it on to ScheduleInfoContent, so closing the dialog happens elsewhere.
 */
@Composable
fun WithdrawScreenContent(
    padding: PaddingValues,
    scrollState: ScrollState,
    viewModel: FundsViewModel,
    walletState: State<WalletState>,
    uiState: State<WithdrawUiState>,
    showDialog: MutableState<Boolean>
) {
    
    // The Box applies the scaffold padding and lets the loading spinner overlay the scrolling
    // column instead of taking a place in it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding),
        contentAlignment = Alignment.TopStart
    ) {
        // Because padding comes after verticalScroll, the 16dp sides and 24dp bottom are inside
        // the scrolled content, so the last card stays clear of the edge when scrolled to the end.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(20.dp),
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(horizontal = 16.dp)
                .padding(bottom = 24.dp)
        ) {
            // Together with the 20dp spacedBy gap, this puts 24dp between the top edge and the
            // balance summary.
            Spacer(modifier = Modifier.height(4.dp))
            // Balance Summary
            balanceSummary(
                balance = walletState.value.balance,
                lockedBalance = walletState.value.lockedBalance
            )
            // ── Withdrawal Limits Banner ──
            WithdrawLimitsBanner(
                timing = uiState.value.timing,
                onRefresh = { viewModel.loadTimingStatus() })
            // ── Schedule Info Card ──
            Card(
                onClick = { showDialog.value = true },
                shape = RoundedCornerShape(14.dp),
                colors = CardDefaults.cardColors(containerColor = AppColors.card),
            ) {
                // This gets the same showDialog state that the surrounding Card's click sets.
                ScheduleInfoContent(showDialog, uiState)
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(14.dp),
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
            ) {
                Text(
                    text = stringResource(R.string.payment_method),
                    color = AppColors.textPrimary,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.SemiBold
                )

                // If the server sends no methods, these codes are used instead; each code is
                // passed as is to methodLabel and to viewModel.selectMethod.
                val methods = uiState.value.methods.ifEmpty {
                    listOf("BANK", "UPI_PHONEPE", "UPI_PAYTM", "UPI_GPAY")
                }
                methods.forEach { method ->
                    val label = methodLabel(method)
                    // The highlight uses exact string equality with selectedMethod, so exactly one
                    // option is highlighted only when a listed code matches it.
                    val selected = method == uiState.value.selectedMethod
                    WithdrawMethodOption(
                        method = method,
                        label = label,
                        selected = selected,
                        onSelect = { viewModel.selectMethod(method) }
                    )
                }
            }

            // ── Enter Amount ──
            Column(
                verticalArrangement = Arrangement.spacedBy(14.dp),
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
            ) {
                Text(
                    text = stringResource(R.string.withdraw_amount),
                    color = AppColors.textPrimary,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.SemiBold
                )
                // amountText is kept as raw text and every edit goes to onAmountChange; in the
                // hint below, minAmount is cut to an integer (99.9 shows as 99) and the balance is
                // grouped with no decimals in the default locale (12345.6 shows as 12,346).
                labeledTextField(
                    value = uiState.value.amountText,
                    label = stringResource(R.string.amount),
                    onValueChange = { viewModel.onAmountChange(it) }
                )
                // Min + available balance
                Text(
                    text = "Min: ₹${uiState.value.minAmount.toInt()}" +
                        " • Available: ₹${String.format("%,.0f", walletState.value.balance)}",
                    color = AppColors.textMuted,
                    style = MaterialTheme.typography.bodySmall
                )

                // A horizontal LazyRow can sit inside the vertically scrolled Column because the
                // two scroll along different axes.
                LazyRow(
                    contentPadding = PaddingValues(horizontal = 0.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // quickAmountOptions emits its items into the LazyRow's list scope and gets
                    // the view model so a tap can change the amount.
                    quickAmountOptions(
                        viewModel = viewModel,
                        uiState = uiState
                    )
                }
            }

            Card(
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = AppColors.card),
            ) {
                // WithdrawOptionRow gets both the view model and uiState, so it can read the state
                // and send changes back.
                WithdrawOptionRow(viewModel, uiState)
            }

            // ── Compute Submit State (declared before Submit Button) ──
            val amount = uiState.value.amountText.toDoubleOrNull() ?: 0.0
            // The method is upper-cased, so "bank" counts as BANK and needs an account number; no
            // selection is never valid; any other code, such as the UPI defaults, needs a
            // non-empty upiId.
            val detailsValid = when (uiState.value.selectedMethod?.uppercase()) {
                "BANK" -> uiState.value.bankAccountNumber.isNotEmpty()
                null -> false
                else -> uiState.value.upiId.isNotEmpty()
            }
            // Timing blocks submission both when the window is closed and when loading the timing
            // status failed.
            val timingOk = uiState.value.timing.canRequestNow && !uiState.value.timing.hasError

            // amount is 0.0 when the text is empty or not a number. With minAmount 100 and balance
            // 500, "250" passes both amount checks, "600" fails the balance check and "abc" fails
            // the minimum; a method, the view model's canSubmit, valid details and timingOk are
            // also required.
            val canSubmit = amount >= uiState.value.minAmount &&
                amount <= walletState.value.balance &&
                uiState.value.selectedMethod != null &&
                uiState.value.canSubmit &&
                detailsValid &&
                timingOk

            // ── Warnings ──
            if (!detailsValid && uiState.value.selectedMethod != null && timingOk) {
                // Needs timingOk while the timing card below needs !timingOk, so at most one of
                // the two warning cards appears, and the details warning waits until a method is
                // chosen.
                Card(
                    shape = RoundedCornerShape(10.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = AppColors.warning.copy(alpha = 0.1f)
                    ),
                ) {
                    WithdrawWarningRow(uiState)
                }
            }

            // ── Restricted / Off-Schedule Warning ──
            if (!timingOk && !uiState.value.timing.isLoading) {
                Card(
                    shape = RoundedCornerShape(10.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = AppColors.warning.copy(alpha = 0.1f)
                    ),
                ) {
                    // WithdrawStatusContent returns something that is invoked with the Card's
                    // content scope as its argument, which draws the status inside this card; it
                    // is hidden while timing is still loading.
                    WithdrawStatusContent(viewModel = viewModel)(this)
                }
            }

            // ── Submit Button ──
            Button(
                onClick = { viewModel.submitWithdraw() },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                enabled = canSubmit && !uiState.value.timing.isLoading,
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (timingOk) AppColors.accent else Color.Gray,
                    disabledContainerColor = AppColors.textMuted.copy(alpha = 0.15f)
                )
            ) {
                // SubmitButtonContent gets the same canSubmit used for enabled, so the label can
                // show why the button is off; loading timing also disables it.
                SubmitButtonContent(canSubmit, uiState)
            }

            // ── Recent Withdrawals ──
            val withdrawals = uiState.value.requests.filter { it.type == "WITHDRAW" }
            // Only requests whose type is exactly "WITHDRAW" are listed, and the whole section,
            // heading included, is left out when there are none.
            if (withdrawals.isNotEmpty()) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                ) {
                    Text(
                        text = "Recent Withdrawals",
                        color = AppColors.textPrimary,
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.SemiBold
                    )
                    // Status is matched without regard to case. PAID shows as Completed and
                    // APPROVED as Processing; REJECTED and FAILED share red but keep their own
                    // labels. An unknown status shows its raw text in the muted color. Each
                    // background is the text color at 10% alpha.
                    withdrawals.forEach { item ->
                        val statusStyle = when (item.status.uppercase()) {
                            "PAID" -> Triple(
                                "Completed",
                                Color(0xFF10B981),
                                Color(0xFF10B981).copy(alpha = 0.1f)
                            )
                            "REJECTED", "FAILED" -> Triple(
                                if (item.status.uppercase() == "FAILED") "Failed" else "Rejected",
                                Color(0xFFEF4444),
                                Color(0xFFEF4444).copy(alpha = 0.1f)
                            )
                            "PENDING" -> Triple(
                                "Pending",
                                Color(0xFFF59E0B),
                                Color(0xFFF59E0B).copy(alpha = 0.1f)
                            )
                            "APPROVED" -> Triple(
                                "Processing",
                                Color(0xFF3B82F6),
                                Color(0xFF3B82F6).copy(alpha = 0.1f)
                            )
                            "CANCELLED" -> Triple(
                                "Cancelled",
                                Color(0xFF6B7280),
                                Color(0xFF6B7280).copy(alpha = 0.1f)
                            )
                            else -> Triple(
                                item.status,
                                AppColors.textMuted,
                                AppColors.textMuted.copy(alpha = 0.1f)
                            )
                        }
                        // The Triple is unpacked so the row receives the label, text color and
                        // background as named arguments.
                        val statusLabel = statusStyle.first
                        val statusColor = statusStyle.second
                        val statusBgColor = statusStyle.third

                        Card(
                            shape = RoundedCornerShape(14.dp),
                            colors = CardDefaults.cardColors(containerColor = AppColors.card),
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            // Each request gets its own full-width card, and the row draws it with
                            // the status style picked above.
                            WithdrawRequestRow(
                                statusBgColor = statusBgColor,
                                statusColor = statusColor,
                                item = item,
                                statusLabel = statusLabel
                            )
                        }
                    }
                }
            }
        }

        // The spinner is declared after the Column, so it is drawn on top and centered in the Box;
        // the content underneath stays on screen while it shows.
        if (uiState.value.isLoading) {
            CircularProgressIndicator(color = AppColors.accent, modifier = Modifier.align(Alignment.Center))
        }
    }
}
