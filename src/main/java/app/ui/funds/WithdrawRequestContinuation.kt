/*
 * Submits a withdrawal by first re-fetching the withdraw timing without any cache and stopping if
 * the server says requests are not allowed now. Otherwise it sends the amount with bank or UPI
 * details read from the UI state. Success refreshes the data and opens the status dialog, and
 * failure shows the server message.
 */
package app.ui.funds

import network.ApiResult.ApiFailure
import network.ApiResult.ApiSuccess
import com.dorvatec.sattamatka.ui.screens.funds.FundsViewModel
import kotlinx.coroutines.flow.update

internal suspend fun withdrawRequestContinuation(viewModel: FundsViewModel, paymentMethod: String, amount: Double, remark: String) { viewModel.uiState.update { it.copy(isLoading = true) }
        val timingResult = viewModel.paymentApi.withdrawTiming(forceRefresh = true)
        // A failed timing call does not block the withdrawal; only a successful reply with
        // canRequestNow false stops it.
        if (timingResult is ApiSuccess && !timingResult.data.canRequestNow) { viewModel.uiState.update { state -> state.copy(isLoading = false, errorMessage = timingResult.data.message, withdrawTiming = WithdrawTimingState(timingDescription = timingResult.data.timingDescription, userMessage = timingResult.data.message)) }
            return }
        // Any method other than BANK is sent as UPI, carrying only upiId.
        val destination = if (paymentMethod == "BANK") mapOf("accountNumber" to viewModel.uiState.value.accountNumber, "ifsc" to viewModel.uiState.value.ifsc, "holderName" to viewModel.uiState.value.holderName) else mapOf("upiId" to viewModel.uiState.value.upiId)
        val withdrawResult = viewModel.paymentApi.withdraw(amount, paymentMethod, destination)
        when (withdrawResult) { is ApiSuccess -> { viewModel.refresh(); viewModel.uiState.update { state -> state.copy(isLoading = false, withdrawAmountInput = "", isWithdrawStatusDialogVisible = true, withdrawAmount = amount, withdrawReference = remark, withdrawSubmittedAtMillis = System.currentTimeMillis()) } }
            is ApiFailure -> { val message = withdrawResult.message ?: "Withdrawal failed"
                // Failure text is matched by keywords, ignoring case, so a message such as
                // Withdrawals closed marks timing as disabled as well as showing the error.
                val looksLikeTiming = message.contains("timing", ignoreCase = true) || message.contains("closed", ignoreCase = true) || message.contains("allowed between", ignoreCase = true)
                val looksLikeDisabled = message.contains("disabled", ignoreCase = true) || message.contains("temporarily unavailable", ignoreCase = true)
                if (looksLikeTiming || looksLikeDisabled) viewModel.setTimingDisabled(true)
                viewModel.uiState.update { state -> state.copy(isLoading = false, errorMessage = message) } } } }
