@file:JvmName("ScreenComponents")

package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.navigation.Screen
import app.ui.common.BackScaffold
import app.ui.common.ListStatus
import app.ui.components.ListEntryRow
import app.ui.jackpot.JackpotMarketCard
import app.ui.jackpot.ToggleButton
import com.dorvatec.sattamatka.ui.screens.jackpot.JackpotViewModel
import com.dorvatec.sattamatka.ui.screens.notify.NotificationViewModel

/**
 * The app's top-level navigation controller, for screens that leave their own area (a jackpot
 * market's bid screen, the notice board). Provided around the app's navigation graph.
 */
val LocalAppNavigator = staticCompositionLocalOf<NavHostController?> { null }

/** The jackpot markets; "Open now" hides the closed ones, Play opens the market's Jodi bid screen. */
@Composable
fun JackpotScreen(onBack: () -> Unit, viewModel: JackpotViewModel) {
    val state by viewModel.state.collectAsState()
    val openOnly = remember { mutableStateOf(false) }
    val navigator = LocalAppNavigator.current
    val markets = if (openOnly.value) state.items.filter { it.isOpen } else state.items
    BackScaffold("Main Jackpot", onBack) {
        Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            ToggleButton("All markets", !openOnly.value, { openOnly.value = false }, Modifier.weight(1f))
            ToggleButton("Open now", openOnly.value, { openOnly.value = true }, Modifier.weight(1f))
        }
        ListStatus(state.copy(items = markets), "No jackpot markets", viewModel::load)
        LazyColumn(contentPadding = PaddingValues(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            items(markets, key = { it.id }) { market ->
                JackpotMarketCard(market) { navigator?.navigate(Screen.GameBid.with(market.id, market.name, "jodi")) }
            }
        }
    }
}

/** The user's notifications; the top bar leads on to the notice board. */
@Composable
fun NotificationScreen(viewModel: NotificationViewModel, onBack: () -> Unit) {
    val state by viewModel.state.collectAsState()
    val navigator = LocalAppNavigator.current
    BackScaffold("Notifications", onBack, actions = {
        if (navigator != null) {
            TextButton(onClick = { navigator.navigate(Screen.Notices.route) }) { Text("Notices", color = Color.White) }
        }
    }) {
        ListStatus(state, "No notifications yet", viewModel::load)
        LazyColumn {
            items(state.items) { entry -> ListEntryRow(entry) {} }
        }
    }
}
