/*
 * Shows the user's bid and win histories under two tabs. The chosen tab index is kept in saveable
 * state, so it survives configuration changes; 0 is Bids and any other index is Wins.
 */
package app.ui.dashboard

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.bids.BidHistoryList
import app.ui.bids.HistoryScaffold
import app.ui.wins.WinHistoryList

/** History: the user's bids and wins on two tabs; onBack is the arrow, onSystemBack the system back. */
@Composable
fun HistoryScreen(onBack: () -> Unit, onSystemBack: () -> Unit) {
    // Registered unconditionally, so system Back always goes to onSystemBack while this screen is
    // composed, whichever tab is shown.
    BackHandler(onBack = onSystemBack)
    var tab by rememberSaveable { mutableIntStateOf(0) }
    HistoryScaffold("History", onBack) {
        Column {
            TabRow(selectedTabIndex = tab) {
                Tab(selected = tab == 0, onClick = { tab = 0 }, text = { Text("Bids") })
                Tab(selected = tab == 1, onClick = { tab = 1 }, text = { Text("Wins") })
            }
            // Both view models are scoped to the navigation entry, not to the tab, so switching
            // tabs reuses the same instances.
            if (tab == 0) BidHistoryList(hiltViewModel()) else WinHistoryList(hiltViewModel())
        }
    }
}
