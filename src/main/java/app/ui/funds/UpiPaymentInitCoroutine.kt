/*
 * Sends a deposit request with the amount, UPI ID, payee name and note, and keeps isLoading true
 * during the call. On success it refreshes the balance, clears the three inputs and opens the
 * success dialog with the amount and the selected method name. On failure it clears loading and
 * shows the failure's message.
 */
package app.ui.funds

import com.dorvatec.sattamatka.ui.screens.funds.FundsViewModel
import kotlinx.coroutines.flow.update
import network.ApiResult

internal suspend fun upiPaymentInitCoroutine(
    viewModel: FundsViewModel,
    amount: Double,
    upiId: String,
    payeeName: String,
    note: String,
) {
    viewModel._uiState.update { it.copy(isLoading = true) }
    val result = viewModel.fundsRepository.requestDeposit(
        amount = amount,
        upiId = upiId,
        payeeName = payeeName,
        note = note
    )
    when (result) {
        is ApiResult.ApiSuccess -> {
            viewModel.refreshBalance()
            viewModel._uiState.update {
                it.copy(
                    isLoading = false,
                    amountInput = "",
                    upiIdInput = "",
                    noteInput = "",
                    showSuccessDialog = true,
                    completedAmount = amount,
                    completedMethodName = viewModel._uiState.value.selectedMethodName
                )
            }
        }
        is ApiResult.ApiFailure -> {
            viewModel._uiState.update { it.copy(isLoading = false, error = result.message) }
        }
    }
}
