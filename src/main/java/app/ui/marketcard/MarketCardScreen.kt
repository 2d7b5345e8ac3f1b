/*
 * Lists the home view model's markets as gradient cards on a scrolling MarketPage. The ON/OFF
 * toggle lives only in this screen, as a remembered list of market ids. No view model sees that
 * list, and it is lost when the screen leaves composition. The info action navigates to the
 * market's info route with its id and name. Open markets get a primary-to-accent gradient and
 * closed ones a muted gradient.
 */
package app.ui.marketcard

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.graphics.Brush
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.navigation.Screen
import app.ui.screens.home.MarketErrorRow
import com.dorvatec.sattamatka.ui.screens.home.HomeViewModel
import theme.AppColors

/**
 * The markets as cards (MarketCardContent): the info button opens the market's info page; the
 * toggle switches a market ON or OFF on this screen.
 */
@Composable
fun MarketCardScreen(navController: NavHostController) {
    val viewModel: HomeViewModel = hiltViewModel()
    val state = viewModel.uiState.collectAsState()
    val uiState = state.value
    // Membership means switched on. The list starts empty, so every market starts switched off
    // each time the screen is composed anew.
    val switchedOn = remember { mutableStateListOf<Long>() }
    // The route may sit on the dashboard's inner graph, so back goes through the back dispatcher.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // The spinner shows only while loading with no markets yet, so a reload keeps existing cards
    // visible. error is passed as null, so MarketPage never takes its error branch; errors are
    // handled inside the content instead.
    MarketPage("Markets", { backDispatcher?.onBackPressed() }, uiState.isLoading && uiState.items.isEmpty(), null) {
        // An error is shown only when there is nothing to list. With markets already loaded, a
        // later error stays hidden.
        if (uiState.error != null && uiState.items.isEmpty()) {
            MarketErrorRow(state)
        } else if (uiState.items.isEmpty()) {
            Text("No markets available right now", color = AppColors.textMuted)
        }
        uiState.items.forEach { market ->
            Card(Modifier.fillMaxWidth()) {
                // MarketCardContent returns a content lambda, which is invoked at once with the
                // Card's ColumnScope as the receiver.
                MarketCardContent(
                    Brush.horizontalGradient(
                        if (market.isOpen) listOf(AppColors.Primary, AppColors.Accent)
                        else listOf(AppColors.textMuted, AppColors.dividerColor),
                    ),
                    market.hasResult,
                    market.id in switchedOn,
                    market.name,
                    market.result,
                    "Open ${market.openTime}",
                    "Close ${market.closeTime}",
                    { navController.navigate(Screen.MarketInfo.with(market.id, market.name)) },
                    { if (!switchedOn.remove(market.id)) switchedOn.add(market.id) },
                )(this)
            }
        }
    }
}
