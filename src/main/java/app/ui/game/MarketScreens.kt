package app.ui.game

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.chart.ChartGrid
import app.ui.chart.objects
import app.ui.marketcard.InfoLine
import app.ui.marketcard.MarketPage
import com.dorvatec.sattamatka.ui.screens.chart.ChartViewModel
import com.dorvatec.sattamatka.ui.screens.gametype.GameTypeViewModel
import theme.AppColors

/** A market's timings and the games it offers now. */
@Composable
fun MarketInfoScreen(marketId: Long, marketName: String, onBack: () -> Unit) {
    val viewModel: GameTypeViewModel = hiltViewModel()
    val state by viewModel.uiState.collectAsState()
    LaunchedEffect(marketId) { viewModel.load(marketId) }
    MarketPage("$marketName Info", onBack, state.isLoading, state.error) {
        val market = state.market ?: return@MarketPage
        InfoLine("Open bids close at", market.openTime)
        InfoLine("Close bids close at", market.closeTime)
        Text(if (market.isOpen) "Betting is running" else "Closed for today",
            color = if (market.isOpen) AppColors.success else AppColors.error)
        HorizontalDivider()
        Text("Games", color = AppColors.textPrimary, fontWeight = FontWeight.Bold)
        if (state.types.isEmpty()) Text("No games open now", color = AppColors.textMuted)
        state.types.forEach { Text(it.name, color = AppColors.textPrimary) }
    }
}

/** A market's declared results, newest first. */
@Composable
fun MarketResultsScreen(marketId: Long, marketName: String, onBack: () -> Unit) {
    val viewModel: ChartViewModel = hiltViewModel()
    val state by viewModel.uiState.collectAsState()
    LaunchedEffect(marketId) { viewModel.load("markets/$marketId/results") }
    MarketPage("$marketName Results", onBack, state.isLoading, state.error) {
        val results = state.data.objects("items")
        if (results.isEmpty()) Text("No results declared yet", color = AppColors.textMuted)
        results.forEach { InfoLine(it.optString("date"), it.optString("result")) }
    }
}

/** A market's panel chart: both pannas and the jodi of each day, a row a week. */
@Composable
fun MarketHistoryScreen(marketId: Long, marketName: String, onBack: () -> Unit) {
    val viewModel: ChartViewModel = hiltViewModel()
    val state by viewModel.uiState.collectAsState()
    LaunchedEffect(marketId) { viewModel.load("markets/$marketId/history") }
    MarketPage("$marketName Panel Chart", onBack, state.isLoading, state.error) {
        ChartGrid(state.data.objects("weeks"))
    }
}
