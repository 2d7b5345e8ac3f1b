/*
 * The three public screens each choose a starting game type and a view model, then hand both to
 * BidEntryScreen, which draws the form. BidEntryScreen calls start on the view model once and
 * reads uiState and balance from it. Every edit, the "Add Bid" tap and the footer's submit go back
 * to that view model, and NavigateAction draws the pending bids. On the market screen the chips
 * call start with a new type, which clears the number fields but keeps the pending bids.
 */
package com.dorvatec.sattamatka.ui.screens.bid

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.composables.NavigateAction
import theme.AppColors

/** Bids on a market, choosing among the plain game types. */
@Composable
fun MarketBidScreen(marketId: Long, marketName: String, onBack: () -> Unit) {
    // The form starts on "single" and offers the five plain types as chips. All of them use the
    // base BidViewModel, which checks each number with BidRules.isValid.
    BidEntryScreen(
        marketId, marketName, "single", hiltViewModel<BidViewModel>(), onBack,
        options = listOf("single", "jodi", "single_panna", "double_panna", "triple_panna"),
    )
}

/** Panna bids; pannaType is SINGLE_PANNA, DOUBLE_PANNA or TRIPLE_PANNA. */
@Composable
fun PannaBidScreen(marketId: Long, marketName: String, pannaType: String, onBack: () -> Unit) {
    // Lowercasing turns "DOUBLE_PANNA" into "double_panna". Any other value, such as
    // "HALF_SANGAM", falls back to "single_panna".
    val gameType = pannaType.lowercase().takeIf { it in listOf("single_panna", "double_panna", "triple_panna") }
        ?: "single_panna"
    BidEntryScreen(marketId, marketName, gameType, hiltViewModel<BidViewModel>(), onBack)
}

/** Sangam bids; sangamType is HALF_SANGAM or FULL_SANGAM. */
@Composable
fun SangamBidScreen(marketId: Long, marketName: String, sangamType: String, onBack: () -> Unit) {
    // Only the exact text "FULL_SANGAM" gives the full form. Any other value, including lowercase
    // "full_sangam", gets the half sangam form.
    if (sangamType == "FULL_SANGAM") {
        BidEntryScreen(marketId, marketName, "full_sangam", hiltViewModel<FullSangamViewModel>(), onBack)
    } else {
        BidEntryScreen(marketId, marketName, "half_sangam", hiltViewModel<HalfSangamViewModel>(), onBack)
    }
}

/**
 * The bid form shared by every game type: number fields of the type, amount, the pending bids
 * (NavigateAction kind 1), and the submit footer as the bottom bar. options, when given, lets the
 * user switch type.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun BidEntryScreen(
    marketId: Long,
    marketName: String,
    gameType: String,
    viewModel: BidViewModel,
    onBack: () -> Unit,
    options: List<String> = emptyList(),
) {
    // Keyed on viewModel, so start runs once per view model instance and not on every
    // recomposition. Because start only resets fields when the type changes, a second run with the
    // same type leaves a half-typed entry as it is.
    LaunchedEffect(viewModel) { viewModel.start(marketId, gameType) }
    // Kept as a State object rather than a delegated value, because NavigateAction is given the
    // State itself.
    val state = viewModel.uiState.collectAsState()
    val balance by viewModel.balance.collectAsState()
    // Remembered so the same requester survives recomposition. It is attached to the first number
    // field, and Add Bid uses it to send focus back there.
    val focusRequester = remember { FocusRequester() }
    val current = state.value
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(marketName) },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
                },
                actions = { Text(BidRules.rupees(balance), modifier = Modifier.padding(end = 16.dp)) },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = AppColors.Primary,
                    titleContentColor = AppColors.card,
                    navigationIconContentColor = AppColors.card,
                    actionIconContentColor = AppColors.card,
                ),
            )
        },
        bottomBar = {
            Surface(shadowElevation = 8.dp) {
                // The footer gets the current state snapshot and a reference to submit; it has no
                // other way to change the bids.
                Column(modifier = Modifier.padding(16.dp)) { BidSubmitFooter(current, viewModel::submit) }
            }
        },
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            item {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Chips appear only when options are given, so the panna and sangam screens
                    // keep a fixed type.
                    if (options.isNotEmpty()) {
                        Row(
                            modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // The chip equal to current.gameType is shown as selected. Tapping a
                            // chip calls start with the same market and the new type.
                            options.forEach { type ->
                                BidOption(BidRules.label(type), type == current.gameType) { viewModel.start(marketId, type) }
                            }
                        }
                    }
                    Text(BidRules.label(current.gameType), style = MaterialTheme.typography.titleMedium, color = AppColors.Primary)
                    // isLoading is set by submit while the request runs, so the number fields and
                    // Add Bid are disabled until the server answers.
                    val enabled = !current.isLoading
                    when (current.gameType) {
                        "half_sangam", "full_sangam" -> {
                            // Half sangam takes a 1-digit open number and full sangam a 3-digit
                            // open panna. The close field is the same for both.
                            val first = if (current.gameType == "half_sangam") "Open Digit" else "Open Panna"
                            BidInputField(current.number, viewModel::onNumberChange, first, enabled, focusRequester)
                            // The second field gets its own remembered requester, so Add Bid never
                            // moves focus to it.
                            BidInputField(current.secondNumber, viewModel::onSecondNumberChange, "Close Panna", enabled, remember { FocusRequester() })
                        }
                        else -> BidInputField(current.number, viewModel::onNumberChange, numberLabel(current.gameType), enabled, focusRequester)
                    }
                    // The amount text goes to onAmountChange, which keeps only digits and dots.
                    BidInput(current.amount, viewModel::onAmountChange)
                    // addBid clears the number fields when it succeeds. Requesting focus
                    // afterwards lets the next number be typed straight away.
                    OutlinedButton(
                        onClick = {
                            viewModel.addBid()
                            focusRequester.requestFocus()
                        },
                        enabled = enabled,
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Text("Add Bid")
                    }
                }
            }
            // NavigateAction gets the pending bids, the view model, the state and 1. The value it
            // returns is called with this LazyListScope, so its rows are added to this list.
            NavigateAction(current.pending, viewModel, state, 1)(this)
        }
    }
}

/**
 * Types with no entry of their own, including the three panna types, get the label "Panna".
 */
private fun numberLabel(gameType: String): String = when (gameType) {
    "single" -> "Digit"
    "jodi" -> "Jodi"
    "sp_motor", "dp_motor" -> "Digits"
    "jodi_bulk" -> "Jodis (separated by spaces)"
    else -> "Panna"
}
