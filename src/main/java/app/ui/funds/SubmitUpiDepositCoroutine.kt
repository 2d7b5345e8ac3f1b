/*
 * Sends a UPI deposit and folds the outcome into the screen state. The optional note is read from
 * upiNote at call time. A transport failure, or a response with success false, stops loading,
 * shows an error and clears the pending UPI order, the app and the deposit reference. A successful
 * response updates the wallet, triggers refreshAfterDeposit and marks the deposit done.
 */
package app.ui.funds

import android.util.Log
import network.ApiResult.ApiFailure
import network.ApiResult.ApiSuccess
import com.dorvatec.sattamatka.data.remote.dto.UpiDepositResponse
import com.dorvatec.sattamatka.ui.screens.funds.FundsViewModel
import kotlinx.coroutines.flow.update

internal suspend fun submitUpiDepositCoroutine(
    viewModel: FundsViewModel,
    amount: Double,
    orderId: String,
    upiApp: String,
    description: String
) {
    viewModel._uiState.update { it.copy(isLoading = true) }

    // A blank note such as "  " is sent as null rather than as whitespace.
    val note = viewModel._uiState.value.upiNote.takeIf { it.isNotBlank() }
    when (val result = viewModel.payRepository.upiDeposit(amount, orderId, upiApp, description, note)) {
        is ApiSuccess -> {
            val r: UpiDepositResponse = result.data
            if (!r.success) {
                viewModel._uiState.update {
                    it.copy(
                        isLoading = false,
                        error = r.message,
                        depositReference = null,
                        pendingUpiOrderId = null,
                        pendingUpiApp = null
                    )
                }
                // Returning here skips the balance update and the success state below.
                return
            }

            val newBal = r.newBalance
            // newBalance may be absent; then walletBalanceUseCase is not called and only
            // refreshAfterDeposit runs.
            if (newBal != null) viewModel.walletBalanceUseCase(newBal)
            viewModel.refreshAfterDeposit()

            // The amount argument, not amountText, becomes depositAmount, and the entered text is
            // cleared.
            viewModel._uiState.update {
                it.copy(
                    isLoading = false,
                    depositSuccess = true,
                    depositAmount = amount,
                    depositTransactionStatus = "SUCCESS",
                    depositMessage = r.message,
                    amountText = "",
                    amountError = null,
                    depositReference = null,
                    depositTransactionId = null,
                    pendingUpiOrderId = null,
                    pendingUpiApp = null
                )
            }
        }

        is ApiFailure -> {
            // A null message falls back to the fixed network-error text shown to the user below.
            Log.e("FundsViewModel", "upiDeposit API error: " + result.message)
            viewModel._uiState.update {
                it.copy(
                    isLoading = false,
                    error = result.message ?: "Network error. Please try again.",
                    depositReference = null,
                    pendingUpiOrderId = null,
                    pendingUpiApp = null
                )
            }
        }
    }
}
