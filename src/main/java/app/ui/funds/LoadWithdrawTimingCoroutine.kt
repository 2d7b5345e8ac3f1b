/*
 * Loads the withdrawal timing rules into the nested withdrawTiming part of the screen state and
 * passes forceRefresh on to the repository. Only the nested isLoading flag is raised, and the
 * screen-wide one is left untouched. On success the fetched timing replaces the timing fields and
 * clears the error. On failure the same fields are filled from the cached timing, or from
 * WithdrawTiming.FALLBACK when there is none, with hasError set, so the screen still has rules to
 * apply.
 */
package app.ui.funds

import network.ApiResult.ApiFailure
import network.ApiResult.ApiSuccess
import com.dorvatec.sattamatka.domain.model.WithdrawTiming
import com.dorvatec.sattamatka.ui.screens.funds.FundsViewModel
import kotlinx.coroutines.flow.update

internal suspend fun loadWithdrawTimingCoroutine(viewModel: FundsViewModel, forceRefresh: Boolean) {
    viewModel._uiState.update {
        it.copy(
            withdrawTiming = it.withdrawTiming.copy(
                isLoading = true
            )
        )
    }

    // Both branches write the same eight fields, so none of them keeps a value from an earlier
    // load.
    when (val result = viewModel.withdrawTimingRepository.fetch(forceRefresh)) {
        is ApiSuccess -> {
            val timing = result.data
            viewModel._uiState.update {
                it.copy(
                    withdrawTiming = it.withdrawTiming.copy(
                        isLoading = false,
                        canRequestNow = timing.canRequestNow,
                        timingDescription = timing.timingDescription,
                        userMessage = timing.message,
                        hasError = false,
                        errorMessage = null,
                        isGloballyEnabled = timing.globallyEnabled,
                        disabledReason = timing.disabledReason
                    )
                )
            }
        }

        is ApiFailure -> {
            // Fall back to the last cached timing, or the built-in default
            val timing = viewModel.withdrawTimingRepository.cachedTiming ?: WithdrawTiming.FALLBACK
            // The fixed errorMessage tells the user that the values shown are the last known
            // settings, not freshly verified ones.
            viewModel._uiState.update {
                it.copy(
                    withdrawTiming = it.withdrawTiming.copy(
                        isLoading = false,
                        canRequestNow = timing.canRequestNow,
                        timingDescription = timing.timingDescription,
                        userMessage = timing.message,
                        hasError = true,
                        errorMessage = "Could not verify timing. Using last known settings.",
                        isGloballyEnabled = timing.globallyEnabled,
                        disabledReason = timing.disabledReason
                    )
                )
            }
        }
    }
}
