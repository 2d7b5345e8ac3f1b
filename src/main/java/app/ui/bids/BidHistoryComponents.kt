/*
 * Shows the user's placed bids. BidHistoryEntry parses one server object. BidHistoryList starts
 * BidHistoryViewModel.load and renders its HistoryListState through the generic HistoryList;
 * tapping a row stores that entry in local state, which opens DetailsDialog. HistoryScaffold,
 * HistoryList, HistoryCard and DetailsDialog are internal and generic over the row type, so other
 * screens in the module can reuse them. The Wins button reaches the history route through
 * LocalAppNavigator, which may be null.
 */
@file:JvmName("BidHistoryComponents")

package app.ui.bids

import androidx.compose.foundation.layout.RowScope
import app.navigation.Screen
import app.ui.screens.LocalAppNavigator
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorvatec.sattamatka.ui.screens.bid.BidRules
import com.dorvatec.sattamatka.ui.screens.bids.BidHistoryViewModel
import com.dorvatec.sattamatka.ui.screens.bids.HistoryListState
import org.json.JSONObject
import theme.AppColors

/** One placed bid as the server lists it. */
data class BidHistoryEntry(
    val id: Long,
    val marketName: String,
    val gameType: String,
    val number: String,
    val amount: Double,
    val status: String,
    val date: String,
) {
    companion object {
        /**
         * The id is required, and getLong throws JSONException when it is missing or not numeric.
         * Every other field falls back to an empty string or 0.0.
         */
        fun from(json: JSONObject) = BidHistoryEntry(
            json.getLong("id"), json.optString("marketName"), json.optString("gameType"), json.optString("number"),
            json.optDouble("amount", 0.0), json.optString("status"), json.optString("date"),
        )
    }
}

/** My Bids screen. */
@Composable
fun BidHistoryScreen(onBack: () -> Unit, viewModel: BidHistoryViewModel) {
    // With no navigator provided the value is null, and the Wins button does nothing.
    val navigator = LocalAppNavigator.current
    // Bids and wins together on the app's history page.
    HistoryScaffold("My Bids", onBack, {
        TextButton(onClick = { navigator?.navigate(Screen.History.route) }) { Text("Wins", color = AppColors.card) }
    }) { BidHistoryList(viewModel) }
}

/** The placed bids, loaded each time the list shows; a tap shows the bid's details. */
@Composable
internal fun BidHistoryList(viewModel: BidHistoryViewModel) {
    // The effect is keyed on the view model, so load runs on first composition and runs again only
    // when a different view model is passed.
    LaunchedEffect(viewModel) { viewModel.load() }
    val state by viewModel.uiState.collectAsState()
    // The selection survives recomposition through remember but resets when the list leaves
    // composition.
    var selected by remember { mutableStateOf<BidHistoryEntry?>(null) }
    HistoryList(state, viewModel::load, "No bids yet") { entry -> BidHistoryEntryRow(entry) { selected = it } }
    // The dialog shows while an entry is selected; dismissing it clears the selection.
    selected?.let { bid ->
        DetailsDialog(
            "Bid #${bid.id}",
            listOf(
                "Market: ${bid.marketName}", "Game: ${BidRules.label(bid.gameType)}", "Number: ${bid.number}",
                "Amount: ${BidRules.rupees(bid.amount)}", "Status: ${statusText(bid.status)}", "Placed: ${bid.date}",
            ),
        ) { selected = null }
    }
}

@Composable
fun BidHistoryEntryRow(entry: BidHistoryEntry, onClick: (BidHistoryEntry) -> Unit) {
    HistoryCard({ onClick(entry) }) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(entry.marketName, style = MaterialTheme.typography.titleSmall, color = AppColors.textPrimary)
            Text(statusText(entry.status), color = AppColors.warning)
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text("${BidRules.label(entry.gameType)}: ${entry.number}", color = AppColors.textPrimary)
            Text(BidRules.rupees(entry.amount), color = AppColors.textPrimary)
        }
        Text(entry.date, style = MaterialTheme.typography.bodySmall, color = AppColors.textMuted)
    }
}

/**
 * Only the first character is upper-cased: "won" becomes "Won" and "lost_bid" becomes "Lost_bid";
 * an empty status stays empty.
 */
internal fun statusText(status: String): String = status.replaceFirstChar { it.uppercase() }

/** A titled screen with a back arrow when onBack is given. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun HistoryScaffold(
    title: String,
    onBack: (() -> Unit)?,
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable () -> Unit,
) {
    // The scaffold's padding goes to the Box, so the content starts below the top bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    if (onBack != null) {
                        // The arrow is drawn only when onBack is non-null; a null onBack leaves
                        // the bar with no navigation icon.
                        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = AppColors.Primary,
                    titleContentColor = AppColors.card,
                    navigationIconContentColor = AppColors.card,
                ),
                actions = actions,
            )
        },
    ) { padding -> Box(modifier = Modifier.fillMaxSize().padding(padding)) { content() } }
}

/** Loading, error with retry, empty text, or the rows. */
@Composable
internal fun <T> HistoryList(
    state: HistoryListState<T>,
    onRetry: () -> Unit,
    emptyText: String,
    errorText: @Composable (String) -> Unit = { Text(it, color = AppColors.error) },
    row: @Composable (T) -> Unit,
) {
    // The order of the branches matters. The spinner replaces the list only when there are no rows
    // yet, so a reload keeps the old rows on screen. An error hides any rows, and the empty text
    // shows only when nothing is loading and there is no error.
    when {
        state.isLoading && state.items.isEmpty() -> Box(Modifier.fillMaxSize(), Alignment.Center) { CircularProgressIndicator() }
        state.error != null -> Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            errorText(state.error)
            TextButton(onClick = onRetry) { Text("Retry") }
        }
        state.items.isEmpty() -> Box(Modifier.fillMaxSize(), Alignment.Center) { Text(emptyText, color = AppColors.textMuted) }
        else -> LazyColumn(
            contentPadding = PaddingValues(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Rows take no key, so Compose matches them to items by position.
            items(state.items) { row(it) }
        }
    }
}

@Composable
internal fun HistoryCard(onClick: () -> Unit, content: @Composable () -> Unit) {
    // The whole card, not just its text, takes the tap.
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        colors = CardDefaults.cardColors(containerColor = AppColors.card),
    ) {
        Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) { content() }
    }
}

@Composable
internal fun DetailsDialog(title: String, lines: List<String>, onDismiss: () -> Unit) {
    // Tapping outside the dialog and pressing Close both call onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("Close") } },
        title = { Text(title) },
        text = { Column(verticalArrangement = Arrangement.spacedBy(4.dp)) { lines.forEach { Text(it) } } },
    )
}
