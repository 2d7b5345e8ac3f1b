/*
 * Loads the wallet passbook on request; nothing loads until load is called.
 */
package com.dorvatec.sattamatka.ui.screens.passbook

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import app.ui.passbook.PassbookEntry
import com.dorvatec.sattamatka.ui.screens.bids.HistoryListState
import com.dorvatec.sattamatka.ui.screens.bids.fetchHistory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Passbook: the wallet's credits and debits from the server, newest first. */
class PassbookViewModel(private val api: ApiClient) : ViewModel() {
    private val _uiState = MutableStateFlow(HistoryListState<PassbookEntry>())
    val uiState: StateFlow<HistoryListState<PassbookEntry>> = _uiState

    fun load() {
        // Keeps the entries already shown while the request runs, and clears any earlier error.
        _uiState.update { it.copy(isLoading = true, error = null) }
        // The whole state is replaced by what fetchHistory returns for the passbook path, given
        // PassbookEntry::from to build the entries.
        viewModelScope.launch { _uiState.value = api.fetchHistory("passbook", PassbookEntry::from) }
    }
}
