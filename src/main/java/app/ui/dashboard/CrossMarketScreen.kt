/*
 * Lists every market from the home view model's state on one page: its result, opening and closing
 * times, and whether it is running. MarketPage receives the loading and error flags along with the
 * content.
 */
package app.ui.dashboard

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.marketcard.InfoLine
import app.ui.marketcard.MarketPage
import com.dorvatec.sattamatka.ui.screens.home.HomeViewModel
import theme.AppColors

/** Every market side by side: today's result, times and state. */
@Composable
fun CrossMarketScreen(onBack: () -> Unit) {
    val viewModel: HomeViewModel = hiltViewModel()
    val state by viewModel.uiState.collectAsState()
    MarketPage("Cross Market", onBack, state.isLoading, state.error) {
        // The message and the loop are not exclusive. An empty list makes the loop draw nothing,
        // so only the message shows.
        if (state.items.isEmpty()) Text("No markets available right now", color = AppColors.textMuted)
        state.items.forEach { market ->
            Text(market.name, color = AppColors.textPrimary, fontWeight = FontWeight.Bold)
            InfoLine("Result", market.result)
            InfoLine("Open | Close", "${market.openTime} | ${market.closeTime}")
            InfoLine("Status", if (market.isOpen) "Running" else "Closed")
            HorizontalDivider()
        }
    }
}
