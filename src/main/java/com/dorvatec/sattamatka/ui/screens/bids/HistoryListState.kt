package com.dorvatec.sattamatka.ui.screens.bids

import api.ApiClient
import network.ApiResult
import org.json.JSONObject

/** State of a list loaded from the server (bids, wins, passbook). */
data class HistoryListState<T>(
    val items: List<T> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
)

/** Loads the "items" list at path, each parsed by parse. */
suspend fun <T> ApiClient.fetchHistory(path: String, parse: (JSONObject) -> T): HistoryListState<T> =
    when (val result = get(path)) {
        is ApiResult.ApiSuccess -> {
            val items = result.data.getJSONArray("items")
            HistoryListState((0 until items.length()).map { parse(items.getJSONObject(it)) })
        }
        is ApiResult.ApiFailure -> HistoryListState(error = result.message ?: "Could not load")
    }
