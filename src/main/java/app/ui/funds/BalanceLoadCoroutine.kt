/*
 * Fetches the wallet balance and sets a loading flag for the length of the call. On success the
 * value is saved to balanceStore and to the UI state, while a failure keeps the old balance.
 * onBalanceRefreshed is then called.
 */
package app.ui.funds

import com.dorvatec.sattamatka.ui.screens.funds.FundsViewModel
import kotlinx.coroutines.flow.update
import network.ApiResult

internal suspend fun balanceLoadCoroutine(
    viewModel: FundsViewModel,
) {
    viewModel._uiState.update { it.copy(isBalanceLoading = true) }
    try {
        val result = viewModel.walletRepository.getBalance()
        when (result) {
            is ApiResult.ApiSuccess -> {
                val balance = result.data.toDouble()
                // Update stored balance + UI state
                viewModel.balanceStore.saveBalance(balance)
                viewModel._uiState.update { it.copy(balance = balance) }
            }
            is ApiResult.ApiFailure -> { }
        }
        viewModel.onBalanceRefreshed()
    } finally {
        // This runs on every exit, including exceptions and cancellation, so the loading flag is
        // always cleared.
        viewModel._uiState.update { it.copy(isBalanceLoading = false) }
    }
}
