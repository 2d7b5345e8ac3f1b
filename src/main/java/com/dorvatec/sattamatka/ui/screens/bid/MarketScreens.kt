/*
 * Four read-only views of one market. Each gets a Hilt view model and loads by marketId in a
 * LaunchedEffect keyed on marketId, so a new market triggers a new load. The chart and stats views
 * use ChartViewModel with different server paths. The detail and result views use
 * GameTypeViewModel and draw inside MarketPage, which is given the loading flag and the error.
 */
package com.dorvatec.sattamatka.ui.screens.bid

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.chart.ChartScreen
import app.ui.chart.objects
import app.ui.marketcard.InfoLine
import app.ui.marketcard.MarketPage
import com.dorvatec.sattamatka.ui.screens.chart.ChartViewModel
import com.dorvatec.sattamatka.ui.screens.gametype.GameTypeViewModel
import theme.AppColors

/** A market's jodi chart. */
@Composable
fun MarketChartScreen(marketId: Long, marketName: String, onBack: () -> Unit) {
    val viewModel: ChartViewModel = hiltViewModel()
    // ChartViewModel.load ignores a path it has already loaded, so coming back to the same market
    // does not fetch again.
    LaunchedEffect(marketId) { viewModel.load("markets/$marketId/chart") }
    ChartScreen(onBack, viewModel)
}

/** A market's times, state and latest result. */
@Composable
fun MarketDetailScreen(marketId: Long, marketName: String, onBack: () -> Unit) {
    val viewModel: GameTypeViewModel = hiltViewModel()
    val state by viewModel.uiState.collectAsState()
    LaunchedEffect(marketId) { viewModel.load(marketId) }
    MarketPage(marketName, onBack, state.isLoading, state.error) {
        // Until the load finishes, market is null and the content returns early. MarketPage is
        // still given isLoading and error.
        val market = state.market ?: return@MarketPage
        InfoLine("Market", market.name)
        InfoLine("Status", if (market.isOpen) "Betting is running" else "Closed for today")
        InfoLine("Open time", market.openTime)
        InfoLine("Close time", market.closeTime)
        InfoLine("Today's result", market.result)
        // A blank declared date is shown as "-".
        InfoLine("Last declared", market.lastResultDate.ifEmpty { "-" })
        InfoLine("Games offered", state.types.size.toString())
    }
}

/** Today's result of a market: open panna and ank, then the close. */
@Composable
fun MarketResultScreen(marketId: Long, marketName: String, onBack: () -> Unit) {
    val viewModel: GameTypeViewModel = hiltViewModel()
    val state by viewModel.uiState.collectAsState()
    LaunchedEffect(marketId) { viewModel.load(marketId) }
    MarketPage("$marketName Result", onBack, state.isLoading, state.error) {
        val market = state.market ?: return@MarketPage
        // The result is split on '-'. "123-6" gives open panna 123, ank 6 and close "Awaiting";
        // "123-68-468" fills all three lines.
        val parts = market.result.split("-")
        Text(market.result, color = AppColors.accent, fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.displaySmall)
        Text(if (market.hasResult) "Result declared" else "Awaiting result", color = AppColors.textMuted)
        InfoLine("Open panna", parts.getOrNull(0) ?: "-")
        InfoLine("Ank", parts.getOrNull(1) ?: "-")
        InfoLine("Close panna", parts.getOrNull(2) ?: "Awaiting")
    }
}

/** How often each digit came as an ank, and the most frequent jodi. */
@Composable
fun MarketStatsScreen(marketId: Long, marketName: String, onBack: () -> Unit) {
    val viewModel: ChartViewModel = hiltViewModel()
    val state by viewModel.uiState.collectAsState()
    LaunchedEffect(marketId) { viewModel.load("markets/$marketId/stats") }
    MarketPage("$marketName Stats", onBack, state.isLoading, state.error) {
        val data = state.data ?: return@MarketPage
        InfoLine("Results declared", data.optInt("total").toString())
        // optInt gives 0 for a missing key, so the jodi line is hidden both when the count is 0
        // and when it is absent.
        if (data.optInt("topJodiCount") > 0) {
            InfoLine("Most frequent jodi", "${data.optString("topJodi")} (${data.optInt("topJodiCount")} times)")
        }
        Text("Ank frequency", color = AppColors.textPrimary, fontWeight = FontWeight.Bold)
        // Each element of data.objects("digits") adds one line. A missing digit or count key shows
        // as 0 through optInt.
        data.objects("digits").forEach { InfoLine("Digit ${it.optInt("digit")}", it.optInt("count").toString()) }
    }
}
