/*
 * Pages through the user's referrals for the chosen tab. loadPage either restarts at page one,
 * cancelling any request still running, or asks for the page after the last one loaded. It merges
 * the answer, together with the code and totals, into one state. selectTab clears the list and
 * restarts paging, and the state carries selectTab so the screen can call it.
 */
package com.dorvatec.sattamatka.ui.screens.referral

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import app.ui.screens.referral.ReferralEntry
import app.ui.screens.referral.ReferralUiState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.ApiResult
import session.SessionManager

/** Refer & Earn: the user's code, the stats and the referred users, page by page. */
class ReferralViewModel(
    private val api: ApiClient,
    private val sessionManager: SessionManager,
) : ViewModel() {
    private val _uiState = MutableStateFlow(
        ReferralUiState(isLoading = true, userName = sessionManager.userName, onTabSelected = ::selectTab),
    )
    val uiState: StateFlow<ReferralUiState> = _uiState
    /**
     * Held so that a reset can cancel a request still in flight before that request adds an older
     * page to the new list.
     */
    private var loadJob: Job? = null

    fun loadReferrals() = loadPage(true)

    /** Tab 0 lists every referral, tab 1 those that earned a bonus. */
    fun selectTab(tab: Int) {
        if (tab == _uiState.value.tab) return
        _uiState.update { it.copy(tab = tab, referrals = emptyList(), hasMore = false) }
        loadReferrals()
    }

    /** Reloads from the first page when [reset], else adds the next page while more are left. */
    fun loadPage(reset: Boolean) {
        val current = _uiState.value
        // The initial state is already marked as loading, so only a reset can start the first
        // load.
        if (!reset && (current.isLoading || !current.hasMore)) return
        if (reset) loadJob?.cancel()
        // After page 2 with hasMore true, the next call requests page 3. The page is stored only
        // on success, so a failed page is requested again.
        val page = if (reset) 1 else current.page + 1
        _uiState.update { it.copy(isLoading = true, error = null) }
        loadJob = viewModelScope.launch {
            // Tab 1 asks for earned and every other tab for all; the tab comes from the snapshot
            // taken before this call.
            val query = mapOf("page" to page, "tab" to if (current.tab == 1) "earned" else "all")
            when (val result = api.get("referrals", query)) {
                is ApiResult.ApiSuccess -> {
                    val json = result.data
                    val array = json.getJSONArray("items")
                    val items = (0 until array.length()).map { ReferralEntry.from(array.getJSONObject(it)) }
                    _uiState.update {
                        it.copy(
                            referrals = if (reset) items else it.referrals + items,
                            isLoading = false,
                            hasMore = json.optBoolean("hasMore"),
                            page = page,
                            code = json.optString("code"),
                            totalReferrals = json.optInt("totalReferrals"),
                            totalEarned = json.optDouble("totalEarned", 0.0),
                        )
                    }
                }
                is ApiResult.ApiFailure -> _uiState.update {
                    it.copy(isLoading = false, error = result.message ?: "Could not load referrals")
                }
            }
        }
    }
}
