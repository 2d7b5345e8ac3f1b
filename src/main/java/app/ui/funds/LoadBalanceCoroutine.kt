/*
 * Loads the wallet balance into the screen state: it raises isLoading, fetches the balance, and on
 * success passes the value to walletBalanceUseCase before storing it and clearing any error.
 */
package app.ui.funds

import network.ApiResult.ApiFailure
import network.ApiResult.ApiSuccess
import com.dorvatec.sattamatka.ui.screens.funds.FundsViewModel
import kotlinx.coroutines.flow.update

private suspend fun loadBalanceCoroutine(viewModel: FundsViewModel) {
    viewModel._uiState.update {
        it.copy(
            isLoading = true
        )
    }

    // On failure only isLoading and error change, so the balance shown before the call stays in
    // the state.
    when (val result = viewModel.balanceRepository.fetchBalance()) {
        is ApiSuccess -> {
            val balance = result.data
            viewModel.walletBalanceUseCase(balance)
            viewModel._uiState.update {
                it.copy(
                    isLoading = false,
                    balance = balance,
                    error = null
                )
            }
        }

        is ApiFailure -> {
            viewModel._uiState.update {
                it.copy(
                    isLoading = false,
                    error = result.message
                )
            }
        }
    }
}
