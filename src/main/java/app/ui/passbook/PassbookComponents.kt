/*
 * Shows the wallet passbook. PassbookEntry models one movement read from a JSON object.
 * PassbookScreen loads entries through PassbookViewModel, lists them with HistoryList, and opens a
 * details dialog for the tapped entry. The selected entry is remembered locally: tapping a row
 * sets it and dismissing the dialog clears it. Messages shown in place of the list appear in red
 * and are also toasted once for each distinct message.
 */
@file:JvmName("PassbookComponents")

package app.ui.passbook

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.ui.bids.DetailsDialog
import app.ui.bids.HistoryCard
import app.ui.bids.HistoryList
import app.ui.bids.HistoryScaffold
import com.dorvatec.sattamatka.ui.screens.bid.BidRules
import com.dorvatec.sattamatka.ui.screens.passbook.PassbookViewModel
import org.json.JSONObject
import theme.AppColors

/** One wallet movement: type "credit" or "debit", amount, note and date. */
data class PassbookEntry(
    val id: Long,
    val type: String,
    val amount: Double,
    val note: String,
    val date: String,
) {
    /**
     * Only the exact string "credit" counts as a credit. Any other value, including "Credit", is
     * treated as a debit.
     */
    val isCredit: Boolean get() = type == "credit"

    /**
     * The sign comes from type alone and is put before BidRules.rupees(amount). For example, a
     * credit of 50.0 gives "+" followed by rupees(50.0).
     */
    val amountText: String get() = (if (isCredit) "+" else "-") + BidRules.rupees(amount)

    companion object {
        // id is required: getLong throws JSONException when it is missing or not a number. The
        // other fields fall back to defaults, with amount becoming 0.0 and the strings taking
        // optString's default.
        fun from(json: JSONObject) = PassbookEntry(
            json.getLong("id"), json.optString("type"), json.optDouble("amount", 0.0),
            json.optString("note"), json.optString("date"),
        )
    }
}

/** Passbook screen; the back arrow shows when there is a screen to go back to. */
@Composable
fun PassbookScreen(navController: NavController, viewModel: PassbookViewModel) {
    // Recomputed on each recomposition from the back stack. When this screen is the first
    // destination there is nothing to pop, so null is passed.
    val onBack: (() -> Unit)? = if (navController.previousBackStackEntry != null) {
        { navController.popBackStack() }
    } else {
        null
    }
    val context = LocalContext.current
    // remember keeps the selection across recompositions, but not when the screen leaves
    // composition or the activity is recreated.
    var selected by remember { mutableStateOf<PassbookEntry?>(null) }
    // Keyed on the view model, so load runs once when the screen enters composition and again only
    // if a different view model is passed.
    LaunchedEffect(viewModel) { viewModel.load() }
    val state by viewModel.uiState.collectAsState()
    HistoryScaffold("Passbook", onBack) {
        // HistoryList receives load, the empty-list text and MessageText for messages. Each entry
        // row stores the tapped entry in selected.
        HistoryList(state, viewModel::load, "No transactions yet", { MessageText(it, context) }) { entry ->
            PassbookEntryRow(entry) { selected = it }
        }
    }
    // The dialog shows only while an entry is selected. Its dismiss lambda clears selected, which
    // removes the dialog on the next recomposition. The Reference line shows the entry's id.
    selected?.let { entry ->
        DetailsDialog(
            if (entry.isCredit) "Credit" else "Debit",
            listOf(entry.note, "Amount: ${entry.amountText}", "Date: ${entry.date}", "Reference: ${entry.id}"),
        ) { selected = null }
    }
}

/** A message shown in place of the list, also toasted when it appears. */
@Composable
fun MessageText(message: String, context: Context) {
    // Keyed on the message, so the toast fires when a message first appears or changes, not on
    // every recomposition.
    LaunchedEffect(message) { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
    Text(message, color = AppColors.error)
}

@Composable
fun PassbookEntryRow(entry: PassbookEntry, onClick: (PassbookEntry) -> Unit) {
    // The whole card is the tap target and reports its own entry.
    HistoryCard({ onClick(entry) }) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // weight(1f) lets the note take the width the amount leaves, keeping the amount at the
            // right edge.
            Text(entry.note, color = AppColors.textPrimary, modifier = Modifier.weight(1f))
            Text(
                entry.amountText,
                style = MaterialTheme.typography.titleSmall,
                color = if (entry.isCredit) AppColors.success else AppColors.error,
            )
        }
        Text(entry.date, style = MaterialTheme.typography.bodySmall, color = AppColors.textMuted)
    }
}
