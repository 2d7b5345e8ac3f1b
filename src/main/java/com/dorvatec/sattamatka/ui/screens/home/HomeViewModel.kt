/*
 * Keeps the home screen's market list. It loads once when created, and load, which the state also
 * carries as its retry action, fetches the list again.
 */
package com.dorvatec.sattamatka.ui.screens.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import app.ui.screens.home.Market
import app.ui.screens.home.MarketCardUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.ApiResult

/** The markets of the home screen, loaded from the server. */
class HomeViewModel(private val api: ApiClient) : ViewModel() {
    private val _uiState = MutableStateFlow(MarketCardUiState(isLoading = true, retry = ::load))
    val uiState: StateFlow<MarketCardUiState> = _uiState

    init {
        load()
    }

    fun load() {
        // Copying the current state keeps the markets already on screen while the reload runs;
        // only the loading flag and the error change.
        _uiState.update { it.copy(isLoading = true, error = null) }
        viewModelScope.launch {
            when (val result = api.get("markets")) {
                is ApiResult.ApiSuccess -> {
                    val items = result.data.getJSONArray("items")
                    _uiState.update {
                        it.copy(isLoading = false, items = (0 until items.length()).map { i -> Market.from(items.getJSONObject(i)) })
                    }
                }
                is ApiResult.ApiFailure -> _uiState.update {
                    // A failure leaves the previous items in place next to the error message.
                    it.copy(isLoading = false, error = result.message ?: "Could not load markets")
                }
            }
        }
    }
}
