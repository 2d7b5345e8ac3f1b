/*
 * Submits a UPI deposit and turns the result into UI state. A failed request, or a response with
 * success false, stops early with an error and clears the loading flag. Only a successful response
 * saves any new balance, calls refreshBalance, clears the amount input and opens the success
 * dialog with the amount and status SUCCESS.
 */
package app.ui.funds

import com.dorvatec.sattamatka.ui.screens.funds.FundsViewModel
import kotlinx.coroutines.flow.update
import network.ApiResult

internal suspend fun upiDepositSuspendLambda(
    viewModel: FundsViewModel,
    amount: Double,
    upiId: String,
    payeeName: String,
    referenceToken: String
) {
    viewModel._uiState.update { it.copy(isLoading = true) }
    // A blank stored reference is sent as null
    val paymentReference = viewModel._uiState.value.paymentReference
    // For example, a reference of "  " is sent as null, while "ABC1" is sent unchanged.
    val referenceId = paymentReference.takeIf { it.isNotBlank() }

    val result = viewModel.fundsRepository.submitUpiDeposit(
        amount,
        upiId,
        payeeName,
        referenceToken,
        referenceId
    )
    when (result) {
        is ApiResult.ApiSuccess -> {
            val data = result.data
            if (!data.success) {
                viewModel._uiState.update { it.copy(isLoading = false, error = data.message) }
                return
            }
            // Update balance after deposit
            data.newBalance?.let { newBal ->
                viewModel.balanceStore.saveBalance(newBal.toDouble())
            }
        }
        is ApiResult.ApiFailure -> {
            // A fixed message is used here instead of any text from the failure.
            viewModel._uiState.update {
                it.copy(
                    isLoading = false,
                    error = "Payment status unclear. Contact support if amount was deducted."
                )
            }
            return
        }
    }

    // This is called before the final state update, so isLoading stays true until refreshBalance
    // returns.
    viewModel.refreshBalance()

    // Mark transaction completed
    viewModel._uiState.update {
        it.copy(
            isLoading = false,
            amountInput = "",
            showSuccessDialog = true,
            completedAmount = amount,
            paymentStatus = "SUCCESS"
        )
    }
}
