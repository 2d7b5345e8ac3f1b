/*
 * Draws one home-list market as a card. The left column holds the name, the large result, the open
 * and close times and a status line. The right column holds Play and Chart buttons, which hand the
 * market's id and name to the caller. The row holds no state, and MarketRowLambda supplies each
 * row by taking the market at its list index.
 */
@file:JvmName("MarketRows")

package app.ui.rows

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.screens.home.Market
import theme.AppColors

/** One market of the home list: name, result, times, state, and its Play and Chart actions. */
@Composable
fun MarketRow(market: Market, onPlay: (Long, String) -> Unit, onChart: (Long, String) -> Unit) {
    // 5.dp of vertical padding on each card gives 10.dp between adjacent cards in the list.
    Card(
        Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 5.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.card),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets the text column take the width the buttons leave, so long names wrap
            // instead of squeezing the buttons.
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(market.name, color = AppColors.textPrimary, fontWeight = FontWeight.Bold)
                Text(market.result, color = AppColors.accent, fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleLarge)
                // The times share one line, e.g. "Open 10:00 | Close 11:00".
                Text("Open ${market.openTime} | Close ${market.closeTime}", color = AppColors.textMuted,
                    style = MaterialTheme.typography.bodySmall)
                // Only this status line follows isOpen: open shows the running text in the success
                // colour and closed the closed text in the error colour. The Play button below is
                // drawn whether the market is open or not.
                Text(if (market.isOpen) "Betting is running" else "Closed for today",
                    color = if (market.isOpen) AppColors.success else AppColors.error,
                    style = MaterialTheme.typography.labelSmall)
            }
            // The buttons are right-aligned in their own column, stacked with 4.dp between them.
            Column(horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // The descriptions name the market, so each row's actions can be told apart.
                Button(onClick = { onPlay(market.id, market.name) },
                    Modifier.semantics { contentDescription = "Play ${market.name}" },
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.Primary)) { Text("Play") }
                // Both callbacks get the same pair: for example, a market with id 12 named
                // "Morning" calls onChart(12, "Morning").
                OutlinedButton(onClick = { onChart(market.id, market.name) },
                    Modifier.semantics { contentDescription = "Chart ${market.name}" }) { Text("Chart") }
            }
        }
    }
}
