/*
 * Verifies a completed payment with the repository and maps the reported status onto the screen
 * state. The status string is compared exactly, so only "SUCCESS" and "PENDING" are special, and
 * any other value, including other casing, counts as a failure. Success updates the wallet when a
 * new balance is returned, triggers refreshAfterDeposit and records the deposit. Pending only
 * clears the amount and shows a waiting message.
 */
package app.ui.funds

import network.ApiResult.ApiFailure
import network.ApiResult.ApiSuccess
import com.dorvatec.sattamatka.data.remote.dto.PayUVerifyResponse
import com.dorvatec.sattamatka.ui.screens.funds.FundsViewModel
import kotlinx.coroutines.flow.update

internal suspend fun verifyPayUCoroutine(viewModel: FundsViewModel, transactionId: String, amount: String, hash: String) {
    viewModel._uiState.update {
        it.copy(
            isLoading = true
        )
    }

    when (val result = viewModel.payRepository.verifyPayU(transactionId, amount, hash, null)) {
        is ApiSuccess -> {
            val response: PayUVerifyResponse = result.data
            when {
                response.status == "SUCCESS" -> {
                    val newBal = response.newBalance
                    if (newBal != null) viewModel.walletBalanceUseCase(newBal)
                    viewModel.refreshAfterDeposit()
                    // depositAmount is parsed from amountText before this same copy clears it, so
                    // "500" gives 500.0 and text that is not a number gives null.
                    viewModel._uiState.update {
                        it.copy(
                            isLoading = false,
                            depositSuccess = true,
                            depositMethod = "PayU",
                            depositAmount = viewModel._uiState.value.amountText.toDoubleOrNull(),
                            depositTransactionStatus = "SUCCESS",
                            depositMessage = response.message ?: "Payment successful!",
                            amountText = "",
                            amountError = null
                        )
                    }
                }

                // A pending result sets no error and no depositSuccess, and isLoading returns to
                // false.
                response.status == "PENDING" -> {
                    viewModel._uiState.update {
                        it.copy(
                            isLoading = false,
                            amountText = "",
                            depositTransactionStatus = "PENDING",
                            depositMessage = response.message ?: "Payment is being verified. Please wait."
                        )
                    }
                }

                else -> {
                    // amountText is left as entered here, unlike in the success and pending
                    // branches.
                    viewModel._uiState.update {
                        it.copy(
                            isLoading = false,
                            error = response.message ?: "Payment failed"
                        )
                    }
                }
            }
        }

        is ApiFailure -> {
            // A transport failure shows result.message, or a fixed support message when it is
            // null.
            viewModel._uiState.update {
                it.copy(
                    isLoading = false,
                    error = result.message ?: "Verification failed. Contact support."
                )
            }
        }
    }
}
