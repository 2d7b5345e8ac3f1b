/*
 * Parses winning bids from server JSON and shows them as cards in the shared history list.
 * WinHistoryScreen wraps WinHistoryList in HistoryScaffold. The list asks the view model to load
 * and collects its uiState. It then hands HistoryList that state, load as the retry, an empty
 * message and a card builder for each win.
 */
@file:JvmName("WinHistoryComponents")

package app.ui.wins

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.ui.bids.HistoryCard
import app.ui.bids.HistoryList
import app.ui.bids.HistoryScaffold
import com.dorvatec.sattamatka.ui.screens.bid.BidRules
import com.dorvatec.sattamatka.ui.screens.wins.WinHistoryViewModel
import org.json.JSONObject
import theme.AppColors

/** One winning bid as the server lists it. */
data class WinEntry(
    val id: Long,
    val marketName: String,
    val gameType: String,
    val number: String,
    val amount: Double,
    val winAmount: Double,
    val date: String,
) {
    /**
     * Only id is required, and a missing id throws JSONException. Missing text fields become empty
     * strings, and missing amounts become 0.0.
     */
    companion object {
        fun from(json: JSONObject) = WinEntry(
            json.getLong("id"), json.optString("marketName"), json.optString("gameType"), json.optString("number"),
            json.optDouble("amount", 0.0), json.optDouble("winAmount", 0.0), json.optString("date"),
        )
    }
}

/** Win history screen. */
@Composable
fun WinHistoryScreen(onBack: () -> Unit, viewModel: WinHistoryViewModel) {
    HistoryScaffold("Win History", onBack) { WinHistoryList(viewModel) }
}

/** The winning bids, loaded each time the list shows. */
@Composable
internal fun WinHistoryList(viewModel: WinHistoryViewModel) {
    // Keyed on the view model, so load runs once when the list enters composition, and again only
    // if a different instance is passed in.
    LaunchedEffect(viewModel) { viewModel.load() }
    val state by viewModel.uiState.collectAsState()
    HistoryList(state, viewModel::load, "No wins yet") { win ->
        HistoryCard({}) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(win.marketName, style = MaterialTheme.typography.titleSmall, color = AppColors.textPrimary)
                // Amounts are formatted by BidRules.rupees and game types by BidRules.label rather
                // than here.
                Text("Won ${BidRules.rupees(win.winAmount)}", color = AppColors.success)
            }
            Text(
                "${BidRules.label(win.gameType)}: ${win.number}, bid ${BidRules.rupees(win.amount)}",
                color = AppColors.textPrimary,
            )
            Text(win.date, style = MaterialTheme.typography.bodySmall, color = AppColors.textMuted)
        }
    }
}
