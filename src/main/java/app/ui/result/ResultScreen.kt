/*
 * Shows declared results grouped by date on a MarketPage. It asks ChartViewModel to load "results"
 * once on entry. It then takes the "items" entries from the loaded data and lists each market's
 * result under its date heading, with a divider after every date group.
 */
package app.ui.result

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.chart.objects
import app.ui.marketcard.InfoLine
import app.ui.marketcard.MarketPage
import com.dorvatec.sattamatka.ui.screens.chart.ChartViewModel
import theme.AppColors

/** Every market's declared results, newest first. */
@Composable
fun ResultScreen(onBack: () -> Unit) {
    val viewModel: ChartViewModel = hiltViewModel()
    val state by viewModel.uiState.collectAsState()
    // Keyed on Unit, so the load is requested once per entry into composition.
    LaunchedEffect(Unit) { viewModel.load("results") }
    MarketPage("Results", onBack, state.isLoading, state.error) {
        val results = state.data.objects("items")
        // With no results the grouping loop below draws nothing, so only this message shows.
        if (results.isEmpty()) Text("No results declared yet", color = AppColors.textMuted)
        // groupBy keeps the order in which dates first appear, and the order of items within each
        // date. The list therefore follows the data's order, and entries missing a date share one
        // blank heading.
        results.groupBy { it.optString("date") }.forEach { (date, items) ->
            Text(date, color = AppColors.textPrimary, fontWeight = FontWeight.Bold)
            items.forEach { InfoLine(it.optString("marketName"), it.optString("result")) }
            HorizontalDivider()
        }
    }
}
