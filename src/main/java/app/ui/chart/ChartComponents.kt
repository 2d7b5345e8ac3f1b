/*
 * Renders a market's jodi chart from the JSON that ChartViewModel holds. ChartScreen wraps it in
 * MarketPage with a title built from the data's name. ChartGrid draws a weekday header, then for
 * each week object a caption with its date range and a row of its cells. objects turns a named
 * JSON array into a list and treats a missing array or a null object as empty.
 */
@file:JvmName("ChartComponents")

package app.ui.chart

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.marketcard.MarketPage
import com.dorvatec.sattamatka.ui.screens.chart.ChartViewModel
import org.json.JSONObject
import theme.AppColors

/** The jodi chart the view model has loaded (a market's "chart" from the server). */
@Composable
fun ChartScreen(onBack: () -> Unit, viewModel: ChartViewModel) {
    val state by viewModel.uiState.collectAsState()
    // Null data gives the title "Chart"; loaded data without a name gives "" from optString, so
    // the title reads " Chart".
    MarketPage(state.data?.optString("name")?.let { "$it Chart" } ?: "Chart", onBack, state.isLoading, state.error) {
        // state.data may be null; objects accepts a nullable receiver and then returns an empty
        // list, so the grid shows its empty text.
        ChartGrid(state.data.objects("weeks"))
    }
}

/** Weeks of a chart, Monday to Sunday, one cell a day. */
@Composable
fun ChartGrid(weeks: List<JSONObject>) {
    // The header row is skipped entirely when there are no weeks.
    if (weeks.isEmpty()) {
        Text("No results declared yet", color = AppColors.textMuted)
        return
    }
    Column(Modifier.fillMaxWidth()) {
        Row(Modifier.fillMaxWidth().background(AppColors.Primary)) {
            listOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun").forEach {
                Text(it, Modifier.weight(1f).padding(4.dp), color = AppColors.card, textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelSmall)
            }
        }
        weeks.forEach { week ->
            Text("${week.optString("from")} to ${week.optString("to")}", Modifier.padding(top = 6.dp),
                color = AppColors.textMuted, style = MaterialTheme.typography.labelSmall)
            Row(Modifier.fillMaxWidth()) {
                // getJSONArray throws when a week has no "cells" array. Each cell gets equal
                // weight, so a week with seven cells lines up under the seven day headers.
                val cells = week.getJSONArray("cells")
                for (i in 0 until cells.length()) {
                    Box(Modifier.weight(1f).border(0.5.dp, AppColors.dividerColor).padding(4.dp), contentAlignment = Alignment.Center) {
                        Text(cells.getString(i), color = AppColors.textPrimary, fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center, style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }
    }
}

/** The objects of an array field of a server answer; none when it is missing. */
fun JSONObject?.objects(name: String): List<JSONObject> {
    // A null receiver or a missing field returns an empty list.
    val array = this?.optJSONArray(name) ?: return emptyList()
    // getJSONObject throws when an element of the array is not an object.
    return (0 until array.length()).map { array.getJSONObject(it) }
}
