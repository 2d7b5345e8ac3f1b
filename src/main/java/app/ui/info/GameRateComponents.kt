/*
 * Shows the game-rate list from the view model's state under a back bar. ListStatus receives the
 * state, the empty-list text and load, and every entry is drawn as a row below it.
 */
@file:JvmName("GameRateComponents")

package app.ui.info

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.ui.common.BackScaffold
import app.ui.common.ListStatus
import app.ui.components.ListEntryRow
import com.dorvatec.sattamatka.ui.screens.info.GameRateViewModel

/** What each game type pays for its bid. */
@Composable
fun GameRateScreen(onBack: () -> Unit, viewModel: GameRateViewModel) {
    // collectAsState recomposes the screen whenever the view model emits a new state.
    val state by viewModel.state.collectAsState()
    BackScaffold("Game Rate", onBack) {
        ListStatus(state, "No game rates", viewModel::load)
        LazyColumn {
            // Each row gets an empty click lambda, so tapping a rate does nothing.
            items(state.items) { entry -> ListEntryRow(entry) {} }
        }
    }
}
