/*
 * Draws the notice board from NoticeViewModel's list state. The one-argument NoticeScreen takes
 * the view model from Hilt and hands it to the two-argument one. That one collects the state,
 * shows ListStatus with load as its action, and lists one NoticeCard per notice. Each card keeps
 * its own expanded flag in remember, runs a toggle built from StateActionSwitch on click, and
 * reads the flag to pick the arrow icon and to decide whether the body is shown.
 */
@file:JvmName("NoticeComponents")

package com.dorvatec.sattamatka.ui.screens.notice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.common.BackScaffold
import app.ui.common.ListStatus
import com.dorvatec.sattamatka.StateActionSwitch
import theme.AppColors

/** The notices route. */
@Composable
fun NoticeScreen(onBack: () -> Unit) {
    val viewModel: NoticeViewModel = hiltViewModel()
    NoticeScreen(onBack, viewModel)
}

/** The notice board; each notice opens to its full text and closes again on a tap. */
@Composable
fun NoticeScreen(onBack: () -> Unit, viewModel: NoticeViewModel) {
    val state by viewModel.state.collectAsState()
    BackScaffold("Notices", onBack) {
        ListStatus(state, "No notices", viewModel::load)
        LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // Keying by id keeps each card's remembered expanded flag with its notice when the
            // list changes; ids have to be distinct, since LazyColumn rejects duplicate keys.
            items(state.items, key = { it.id }) { notice -> NoticeCard(notice) }
        }
    }
}

@Composable
private fun NoticeCard(notice: Notice) {
    val expanded = remember { mutableStateOf(false) }
    // Keyed on the remembered state object, so the same toggle survives recompositions of the
    // card.
    val toggle = remember(expanded) { StateActionSwitch(5, expanded) }
    Card(
        onClick = { toggle.invoke() },
        colors = CardDefaults.cardColors(containerColor = AppColors.card),
        modifier = Modifier.fillMaxWidth(),
    ) {
        Column(Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The weight lets the title and date take the remaining width, which keeps the
                // arrow at the row's end.
                Column(Modifier.weight(1f)) {
                    Text(notice.title, fontWeight = FontWeight.Bold, color = AppColors.TextPrimary)
                    Text(notice.date, style = MaterialTheme.typography.bodySmall, color = AppColors.textMuted)
                }
                Icon(
                    if (expanded.value) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                    contentDescription = if (expanded.value) "Close notice" else "Open notice",
                )
            }
            // The body is composed only while expanded, so a closed card shows just the title, the
            // date and the arrow.
            if (expanded.value) {
                Text(notice.body, color = AppColors.TextPrimary, modifier = Modifier.padding(top = 8.dp))
            }
        }
    }
}
