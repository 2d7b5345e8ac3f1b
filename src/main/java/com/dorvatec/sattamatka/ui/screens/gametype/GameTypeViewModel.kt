/*
 * Loads one market and the game types it offers into one state for the game type screen. load
 * resets the state to its loading default. It then fetches the market and its game types one after
 * the other in a coroutine, and publishes either both results together or a single error message.
 * GameType.route turns each type's screen value into the bid route that plays it, with the general
 * game bid as the fallback.
 */
package com.dorvatec.sattamatka.ui.screens.gametype

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import app.navigation.Screen
import app.ui.screens.home.Market
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import network.ApiResult

/** A game a market offers; screen names the bid screen that plays it. */
data class GameType(val key: String, val name: String, val screen: String) {
    /** The bid route that plays this game on the market. */
    fun route(marketId: Long, marketName: String): String = when (screen) {
        "panna" -> Screen.PannaBid.with(marketId, marketName, key)
        "sangam" -> Screen.SangamBid.with(marketId, marketName, key)
        "market" -> Screen.MarketBid.with(marketId, marketName)
        else -> Screen.GameBid.with(marketId, marketName, key)
    }
}

data class GameTypeUiState(
    val isLoading: Boolean = true,
    val market: Market? = null,
    val types: List<GameType> = emptyList(),
    val error: String? = null,
)

/** One market and the game types it offers now. */
class GameTypeViewModel(private val api: ApiClient) : ViewModel() {
    private val _uiState = MutableStateFlow(GameTypeUiState())
    val uiState: StateFlow<GameTypeUiState> = _uiState

    fun load(marketId: Long) {
        // Clearing to the default state drops the previous market's data and error, so a new
        // market id never shows the old market while it loads.
        _uiState.value = GameTypeUiState()
        viewModelScope.launch {
            val market = api.get("markets/$marketId")
            // Requested even when the market call failed; the market's failure is checked first
            // below, so its message is the one shown when both fail.
            val types = api.get("markets/$marketId/game-types")
            _uiState.value = when {
                market is ApiResult.ApiFailure -> GameTypeUiState(false, error = market.message ?: "Could not load the market")
                types is ApiResult.ApiFailure -> GameTypeUiState(false, error = types.message ?: "Could not load the games")
                else -> {
                    // The casts rely on both failure cases having been matched above; the response
                    // must carry an items array, and each item needs key, name and screen strings.
                    val items = (types as ApiResult.ApiSuccess).data.getJSONArray("items")
                    GameTypeUiState(
                        false,
                        Market.from((market as ApiResult.ApiSuccess).data),
                        (0 until items.length()).map { i ->
                            items.getJSONObject(i).let { GameType(it.getString("key"), it.getString("name"), it.getString("screen")) }
                        },
                    )
                }
            }
        }
    }
}
