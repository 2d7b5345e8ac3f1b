/*
 * Confirms a deposit with the server and maps the reply onto the funds screen state. Loading is
 * switched on first, then the repository reply is handled as success, pending or anything else.
 * Each of those branches clears the transaction ID and the stored UPI target fields and sets
 * paymentStatus, while a network failure only sets errorMessage.
 */
package app.ui.funds

import network.ApiResult.ApiFailure
import network.ApiResult.ApiSuccess
import com.dorvatec.sattamatka.ui.screens.funds.FundsViewModel
import kotlinx.coroutines.flow.update
import wallet.WalletUpdater

internal suspend fun depositConfirmContinuation(viewModel: FundsViewModel, transactionId: String, referenceId: String) { viewModel.uiState.update { it.copy(isLoading = true) }
        // The status sent is always SUCCESS, but the outcome shown comes from finalStatus in the
        // reply, so the request can still end as PENDING or FAILED.
        when (val result = viewModel.repository.confirmDeposit(transactionId, referenceId, status = "SUCCESS")) {
            is ApiSuccess -> { val confirmResponse = result.data; when (confirmResponse.finalStatus) { "SUCCESS" -> { confirmResponse.updatedBalance?.let { balance -> WalletUpdater.update(viewModel.wallet, balance.toDouble()) }; viewModel.refresh(); viewModel.uiState.update { it.copy(isLoading = false, amountInput = "", isPaymentCompleted = true, transactionId = null, paymentStatus = "SUCCESS", paymentMessage = confirmResponse.message, upiAmountForPaytm = null, upiIdForPaytm = null) } }
                "PENDING" -> { viewModel.uiState.update { it.copy(isLoading = false, amountInput = "", transactionId = null, paymentStatus = "PENDING", paymentMessage = confirmResponse.message ?: "Payment submitted for verification", upiAmountForPaytm = null, upiIdForPaytm = null) } }
                else -> { viewModel.uiState.update { it.copy(isLoading = false, transactionId = null, paymentStatus = "FAILED", paymentMessage = confirmResponse.message, upiAmountForPaytm = null, upiIdForPaytm = null) } } } }
            is ApiFailure -> { viewModel.uiState.update { it.copy(isLoading = false, errorMessage = result.message) } } }
    }
