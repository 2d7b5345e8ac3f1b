package com.dorvatec.sattamatka.ui.screens.chart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import network.ApiResult
import org.json.JSONObject

data class ChartUiState(val isLoading: Boolean = true, val data: JSONObject? = null, val error: String? = null)

/** One result view from the server: a market's chart, panel history, results or stats, or all results. */
class ChartViewModel(private val api: ApiClient) : ViewModel() {
    private val _uiState = MutableStateFlow(ChartUiState())
    val uiState: StateFlow<ChartUiState> = _uiState
    private var path: String? = null

    /** Loads path once; the same path again keeps what was loaded. */
    fun load(path: String) {
        if (path == this.path) return
        this.path = path
        _uiState.value = ChartUiState()
        viewModelScope.launch {
            _uiState.value = when (val result = api.get(path)) {
                is ApiResult.ApiSuccess -> ChartUiState(false, result.data)
                is ApiResult.ApiFailure -> ChartUiState(false, error = result.message ?: "Could not load")
            }
        }
    }
}
