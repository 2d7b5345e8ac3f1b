/*
 * Shows every market's timetable from the view model's state under a back bar. ListStatus receives
 * the state, the empty-list text and load, and every entry is drawn as a row below it.
 */
@file:JvmName("TimeTableComponents")

package app.ui.info

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.ui.common.BackScaffold
import app.ui.common.ListStatus
import app.ui.components.ListEntryRow
import com.dorvatec.sattamatka.ui.screens.info.TimeTableViewModel

/** Every market's open and close time. */
@Composable
fun TimeTableScreen(onBack: () -> Unit, viewModel: TimeTableViewModel) {
    val state by viewModel.state.collectAsState()
    BackScaffold("Time Table", onBack) {
        ListStatus(state, "No markets", viewModel::load)
        LazyColumn {
            // Each row gets an empty click lambda, so tapping a market here does nothing.
            items(state.items) { entry -> ListEntryRow(entry) {} }
        }
    }
}
