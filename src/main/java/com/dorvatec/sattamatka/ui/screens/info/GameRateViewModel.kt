/*
 * Lists what each game bids and wins through the shared list loader, and fetches the rules text
 * only when loadRules is called.
 */
package com.dorvatec.sattamatka.ui.screens.info

import androidx.lifecycle.viewModelScope
import api.ApiClient
import app.ui.components.ListEntry
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import network.ApiResult
import org.json.JSONObject

/** What each game type pays for a bid; also loads the rules text for the Game Rules screen. */
class GameRateViewModel(api: ApiClient) : ListViewModel<ListEntry>(api, "info/game-rates") {
    private val _rules = MutableStateFlow<String?>(null)
    /**
     * Null until the first loadRules result; a failure puts the error message here in place of the
     * rules text.
     */
    val rules: StateFlow<String?> = _rules

    /**
     * Missing fields fall back to empty text and zero, so game Single with bet 10 and win 95
     * becomes Single, Bid ₹10, Win ₹95.
     */
    override fun parse(json: JSONObject) = ListEntry(
        json.optString("game"),
        "Bid ₹${json.optInt("bet")}",
        "Win ₹${json.optInt("win")}",
    )

    fun loadRules() {
        viewModelScope.launch {
            _rules.value = when (val result = api.get("info/rules")) {
                is ApiResult.ApiSuccess -> result.data.optString("text")
                is ApiResult.ApiFailure -> result.message ?: "Could not load the rules"
            }
        }
    }
}
