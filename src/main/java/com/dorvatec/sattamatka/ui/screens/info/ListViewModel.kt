package com.dorvatec.sattamatka.ui.screens.info

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.ApiResult
import org.json.JSONObject

/** One server list as a screen shows it: loading, the rows, or the server's message. */
data class ListState<T>(
    val isLoading: Boolean = true,
    val items: List<T> = emptyList(),
    val error: String? = null,
)

/** Loads the "items" of the server call at [path] when created and again on [load]. */
abstract class ListViewModel<T>(protected val api: ApiClient, private val path: String) : ViewModel() {
    private val _state = MutableStateFlow(ListState<T>())
    val state: StateFlow<ListState<T>> = _state

    init {
        load()
    }

    fun load() {
        _state.update { it.copy(isLoading = true, error = null) }
        viewModelScope.launch {
            _state.value = when (val result = api.get(path)) {
                is ApiResult.ApiSuccess -> {
                    val array = result.data.optJSONArray("items")
                    val rows = (0 until (array?.length() ?: 0)).map { parse(array!!.getJSONObject(it)) }
                    ListState(isLoading = false, items = arrange(rows))
                }
                is ApiResult.ApiFailure -> ListState(isLoading = false, error = result.message ?: "Could not load")
            }
        }
    }

    protected abstract fun parse(json: JSONObject): T

    /** The order the screen shows; the server's order unless a list needs its own. */
    protected open fun arrange(rows: List<T>): List<T> = rows
}
