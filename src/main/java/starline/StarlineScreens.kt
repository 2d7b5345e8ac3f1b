/*
 * Builds the starline screens: a home screen with the wallet balance, a refresh action and two
 * tabs (time slots and bet history), plus a bet form for a single slot. Each screen collects the
 * view model's state flows and redraws from them. LaunchedEffect blocks built from coroutine body
 * objects start loads when a screen appears. Button clicks go to StarlineActions with a number
 * that picks the action. Opening a slot uses the app navigator when one is present; otherwise the
 * form takes the home screen's place until back is pressed.
 */
@file:JvmName("StarlineComponents")

package starline

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.navigation.Screen
import app.ui.composables.NavigateAction
import app.ui.screens.LocalAppNavigator
import com.dorvatec.sattamatka.data.starline.dto.StarlineTimeSlotResponse
import com.dorvatec.sattamatka.ui.screens.starline.StarlineViewModel
import theme.AppColors

/** Starline from its route or the drawer. */
@Composable
fun StarlineScreen(onBack: () -> Unit) {
    // Hands the Hilt view model of the current store owner to the overload below, which also
    // accepts a view model from its caller.
    StarlineScreen(onBack, hiltViewModel<StarlineViewModel>())
}

/** One slot's bet form, from its route. */
@Composable
fun StarlineSlotScreen(slotId: Long, slotTime: String, onBack: () -> Unit) {
    // hiltViewModel() without a key gives the form the view model stored in this route's own store
    // owner.
    StarlineSlotContent(slotId, slotTime, hiltViewModel(), onBack)
}

/**
 * Time slots and bet history in two tabs. A tapped open slot opens its route; without a navigator
 * its bet form shows in place until back, with a view model of its own that picks the slot from a
 * fresh load.
 */
@Composable
fun StarlineScreen(onBack: () -> Unit, viewModel: StarlineViewModel) {
    // Held with remember rather than rememberSaveable, so a form opened in place closes if the
    // activity is recreated.
    var openSlot by remember { mutableStateOf<StarlineTimeSlotResponse?>(null) }
    val navigator = LocalAppNavigator.current
    // Copied into a local val because a delegated var can't be smart-cast after the null check.
    val slot = openSlot
    if (slot != null) {
        // BackHandler is composed only while a slot is open, so system back closes the form
        // instead of leaving the screen.
        BackHandler { openSlot = null }
        // The key contains the slot id, so each slot opened in place gets its own view model from
        // the same store, and reopening that slot reuses it.
        StarlineSlotContent(slot.id, slot.time, hiltViewModel(key = "starline_slot_${slot.id}")) { openSlot = null }
    } else {
        // The slot's route on the app's graph; in place where the screen has no navigator.
        StarlineHome(onBack, viewModel) { navigator?.navigate(Screen.StarlineSlot.with(it.id, it.time)) ?: run { openSlot = it } }
    }
}

/**
 * Home layout. The collected state is read once per composition as ui. The tab index is saveable,
 * so the chosen tab survives recreation.
 */
@Composable
private fun StarlineHome(onBack: () -> Unit, viewModel: StarlineViewModel, onOpenSlot: (StarlineTimeSlotResponse) -> Unit) {
    // Kept as a State object, not delegated, because it is also passed to StarlineEmptyRefresh.
    val state = viewModel.uiState.collectAsState()
    // Keyed on Unit, so the block runs once when the home screen enters composition and is not
    // restarted by switching tabs.
    LaunchedEffect(Unit, block = StarlineEmptyRefresh(viewModel, state, null).asBlock())
    // Index 0 is Time Slots and 1 is Bid History, following the order of the title list below.
    val selected = rememberSaveable { mutableIntStateOf(0) }
    val ui = state.value
    Scaffold(
        topBar = {
            StarlineTopBar(ui.marketName, onBack) {
                // Action 1 is this refresh. The slot list's Retry uses 2, the history Retry uses 3
                // and the bet form's Place Bet uses 0.
                IconButton(onClick = { StarlineActions(viewModel, 1).invoke() }) {
                    // White matches the title and back icon colours that StarlineTopBar sets on
                    // the primary-coloured bar.
                    Icon(Icons.Filled.Refresh, contentDescription = "Refresh", tint = Color.White)
                }
            }
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).background(AppColors.surface)) {
            AmountLabel("Wallet Balance", ui.walletBalance, Modifier.fillMaxWidth().padding(16.dp))
            // Shown for both a first load and a refresh. The slot list adds its own spinner only
            // when it is loading and has no slots.
            if (ui.isLoading || ui.isRefreshing) LinearProgressIndicator(Modifier.fillMaxWidth(), color = AppColors.accent)
            TabRow(selectedTabIndex = selected.intValue) {
                // StarlineTabTitle reads the selected index itself, so a selection change updates
                // which title is bold.
                listOf("Time Slots", "Bid History").forEachIndexed { index, title ->
                    @Suppress("UNCHECKED_CAST")
                    Tab(
                        selected = selected.intValue == index,
                        onClick = { selected.intValue = index },
                        text = composableLambdaInstance(-1893760710 + index, true, StarlineTabTitle(title, index, selected))
                            as @Composable () -> Unit,
                    )
                }
            }
            // Only the selected tab is composed. HistoryList leaves the composition when the tab
            // is switched away and enters again on each return.
            if (selected.intValue == 0) SlotList(viewModel, ui, onOpenSlot) else HistoryList(viewModel)
        }
    }
}

@Composable
private fun SlotList(viewModel: StarlineViewModel, ui: StarlineUiState, onOpenSlot: (StarlineTimeSlotResponse) -> Unit) {
    LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // Each header line appears only when its value is non-null. For results, the last
                // entry of the list is shown, and an empty list shows no line.
                ui.nextSlot?.let { Text("Next draw: ${it.time}", fontWeight = FontWeight.SemiBold, color = AppColors.primary) }
                ui.results.lastOrNull()?.let { Text("Last result: ${it.time}  ${it.result}", color = AppColors.textPrimary) }
                ui.lastUpdated?.let {
                    Text("${ui.date}  \u2022  updated $it", color = AppColors.textMuted, style = MaterialTheme.typography.labelSmall)
                }
            }
        }
        val error = ui.errorMessage
        when {
            // Both branches need an empty slot list, so once slots exist, a later error or load
            // keeps the list and shows neither. When an error and a load are both present, the
            // error with Retry takes precedence.
            error != null && ui.timeSlots.isEmpty() -> item {
                Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.fillMaxWidth()) {
                    Text(error, color = AppColors.error)
                    TextButton(onClick = { StarlineActions(viewModel, 2).invoke() }) { Text("Retry") }
                }
            }
            ui.isLoading && ui.timeSlots.isEmpty() -> item { CircularProgressIndicator() }
        }
        // Rows are keyed by slot id, so each row keeps its state when the list changes order.
        // LazyColumn rejects two slots with the same id.
        items(ui.timeSlots, key = { it.id }) { slot -> SlotRow(slot) { onOpenSlot(slot) } }
    }
}

@Composable
private fun SlotRow(slot: StarlineTimeSlotResponse, onClick: () -> Unit) {
    // Clicks are disabled for closed slots, so tapping a "Closed" row calls nothing.
    Card(
        Modifier.fillMaxWidth().clickable(enabled = slot.isOpen, onClick = onClick),
        colors = CardDefaults.cardColors(containerColor = AppColors.card),
    ) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(slot.time, fontWeight = FontWeight.Bold, color = AppColors.textPrimary)
                Text(slot.result, color = AppColors.accent, style = MaterialTheme.typography.titleMedium)
            }
            // The label and its colour come from isOpen, the same flag that enables the click.
            Text(
                if (slot.isOpen) "Play" else "Closed",
                color = if (slot.isOpen) AppColors.success else AppColors.error, fontWeight = FontWeight.SemiBold,
            )
        }
    }
}

@Composable
private fun HistoryList(viewModel: StarlineViewModel) {
    val history = viewModel.historyState.collectAsState()
    // Runs each time this list enters composition, which means each time the Bid History tab is
    // selected.
    LaunchedEffect(Unit, block = StarlineHistoryReload(viewModel, null).asBlock())
    // Combines hasMore and isLoading into one derived value for NavigateAction. It is recomputed
    // when either field changes.
    val paging = remember { derivedStateOf { app.ui.screens.starline.StarlineUiState(history.value.hasMore, history.value.isLoading) } }
    val current = history.value
    Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        val error = current.errorMessage
        // The error branch wins over the loading and empty cases. The list below is composed in
        // every case, so an error shows above any items already loaded.
        when {
            error != null -> {
                Text(error, color = AppColors.error, modifier = Modifier.padding(top = 16.dp))
                TextButton(onClick = { StarlineActions(viewModel, 3).invoke() }) { Text("Retry") }
            }
            // The spinner is shown only when loading with no items, so loading a further page
            // keeps the rows visible. The empty text shows only when not loading.
            current.isLoading && current.items.isEmpty() -> CircularProgressIndicator(Modifier.padding(16.dp))
            current.items.isEmpty() -> Text("No starline bets yet", color = AppColors.textMuted, modifier = Modifier.padding(16.dp))
        }
        LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(vertical = 8.dp)) {
            // The list content comes from NavigateAction, applied to this LazyListScope with the
            // items, the paging value, the view model and 6.
            NavigateAction(current.items, paging, viewModel, 6).invoke(this)
        }
    }
}

/** The bet form of one slot: game type, number, amount and the checks of StarlineActions 0. */
@Composable
private fun StarlineSlotContent(slotId: Long, slotTime: String, viewModel: StarlineViewModel, onBack: () -> Unit) {
    // Kept as a State object because StarlineEmptyRefresh and StarlineSlotSelector both receive
    // it.
    val state = viewModel.uiState.collectAsState()
    val bet by viewModel.betState.collectAsState()
    // Loads once per entry, the same way the home screen does, so the form has slots whether it
    // was reached by route or opened in place.
    LaunchedEffect(Unit, block = StarlineEmptyRefresh(viewModel, state, null).asBlock())
    // Keyed on the slot list: every new timeSlots value cancels the previous selector and starts a
    // new one, so the slot is picked again after each load.
    LaunchedEffect(state.value.timeSlots, block = StarlineSlotSelector(state, slotId, viewModel, null).asBlock())
    // For slotTime "10:30" the title reads "Starline 10:30". The empty actions block leaves the
    // bar with only the back icon.
    Scaffold(topBar = { StarlineTopBar("Starline $slotTime", onBack) {} }) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).background(AppColors.surface).verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            AmountLabel("Wallet Balance", state.value.walletBalance, Modifier.fillMaxWidth())
            TitledAction("Game Type", bet.gameType, viewModel::onGameTypeChange)
            // The rate line appears only when gameRates has an entry for the chosen game type.
            state.value.gameRates[bet.gameType]?.let { Text("Rate: $it", color = AppColors.secondaryText) }
            NumberInput(bet.number, viewModel::onNumberChange)
            // The picker and the text field both write through onNumberChange, so a picked value
            // replaces the typed number.
            if (bet.gameType == "TRIPLE_PANNA") PannaPicker(bet.number, viewModel::onNumberChange)
            AmountInput(bet.amount, viewModel::onAmountChange)
            bet.errorMessage?.let { Text(it, color = AppColors.error) }
            bet.successMessage?.let { Text(it, color = AppColors.success) }
            // Hidden while lastBetAmount is 0 or below.
            if (bet.lastBetAmount > 0) AmountLabel("Last bet", bet.lastBetAmount, Modifier.fillMaxWidth())
            // Disabled while isSubmitting is true, so further taps do nothing until the view model
            // clears the flag.
            Button(
                onClick = { StarlineActions(viewModel, 0).invoke() }, enabled = !bet.isSubmitting,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text("Place Bet")
            }
        }
    }
}

/**
 * TopAppBar is marked experimental in Material3, so the opt-in is needed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun StarlineTopBar(title: String, onBack: () -> Unit, actions: @Composable () -> Unit) {
    // The caller's actions fill the trailing slot. The colours are fixed here for every starline
    // screen.
    TopAppBar(
        title = { Text(title) },
        navigationIcon = {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
        },
        actions = { actions() },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = AppColors.primary, titleContentColor = Color.White, navigationIconContentColor = Color.White,
        ),
    )
}
