/*
 * Renders one jackpot market as a stateless card, with everything taken from the JackpotMarket
 * passed in. A text column holds the name, the result in the accent colour, and the open and close
 * times. To its right, market.isOpen decides between a Play button wired to onPlay and a red
 * Closed label.
 */
@file:JvmName("JackpotMarketComponents")

package app.ui.jackpot

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dorvatec.sattamatka.domain.model.JackpotMarket
import theme.AppColors

/** A jackpot market: name, result, times and Play while it takes bids. */
@Composable
fun JackpotMarketCard(market: JackpotMarket, onPlay: () -> Unit) {
    Card(colors = CardDefaults.cardColors(containerColor = AppColors.card), modifier = Modifier.fillMaxWidth()) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the text column all the width the trailing button or label leaves,
            // so long names wrap instead of pushing Play off the card.
            Column(Modifier.weight(1f)) {
                Text(market.name, fontWeight = FontWeight.Bold, color = AppColors.TextPrimary)
                Text(market.result, style = MaterialTheme.typography.titleMedium, color = AppColors.Accent)
                // The times share one line, e.g. "Open 10:00 · Close 11:00".
                Text(
                    "Open ${market.openTime} · Close ${market.closeTime}",
                    style = MaterialTheme.typography.bodySmall,
                    color = AppColors.TextSecondary,
                )
            }
            // While the market is closed no button is drawn at all, so onPlay cannot be reached
            // from this card for a closed market.
            if (market.isOpen) {
                Button(onClick = onPlay, colors = ButtonDefaults.buttonColors(containerColor = AppColors.success)) {
                    Text("Play")
                }
            } else {
                Text("Closed", color = AppColors.error, fontWeight = FontWeight.SemiBold)
            }
        }
    }
}
