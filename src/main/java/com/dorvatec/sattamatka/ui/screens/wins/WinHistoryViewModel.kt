/*
 * Holds the winning-bid history screen's state as a StateFlow. Each load call marks the state as
 * loading, then replaces the whole state with the result of fetchHistory on the "wins" path, with
 * each row parsed by WinEntry.from.
 */
package com.dorvatec.sattamatka.ui.screens.wins

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import app.ui.wins.WinEntry
import com.dorvatec.sattamatka.ui.screens.bids.HistoryListState
import com.dorvatec.sattamatka.ui.screens.bids.fetchHistory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The user's winning bids from the server, newest first. */
class WinHistoryViewModel(private val api: ApiClient) : ViewModel() {
    private val _uiState = MutableStateFlow(HistoryListState<WinEntry>())
    val uiState: StateFlow<HistoryListState<WinEntry>> = _uiState

    fun load() {
        // Sets the loading flag and clears the old error at once, before the request starts, so
        // the screen shows progress and no stale message.
        _uiState.update { it.copy(isLoading = true, error = null) }
        // The fetched state replaces every field, including isLoading. If load is called twice,
        // two coroutines run, and whichever finishes last sets the state.
        viewModelScope.launch { _uiState.value = api.fetchHistory("wins", WinEntry::from) }
    }
}
