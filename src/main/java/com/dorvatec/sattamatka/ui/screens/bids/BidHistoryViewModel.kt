/*
 * Loads the user's bid history into one state flow each time load is called. Every entry is parsed
 * by BidHistoryEntry.from, and a failure becomes the state's error.
 */
package com.dorvatec.sattamatka.ui.screens.bids

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import app.ui.bids.BidHistoryEntry
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** My Bids: the user's placed bids from the server, newest first. */
class BidHistoryViewModel(private val api: ApiClient) : ViewModel() {
    private val _uiState = MutableStateFlow(HistoryListState<BidHistoryEntry>())
    val uiState: StateFlow<HistoryListState<BidHistoryEntry>> = _uiState

    fun load() {
        // Marks the list as loading and clears the old error first. Old items stay visible until
        // the result replaces the whole state.
        _uiState.update { it.copy(isLoading = true, error = null) }
        // fetchHistory returns a fresh HistoryListState whose isLoading is false, so assigning it
        // ends loading on both success and failure.
        viewModelScope.launch { _uiState.value = api.fetchHistory("bids", BidHistoryEntry::from) }
    }
}
