/*
 * Renders one pending bid as a row followed by a divider, using BidRules to turn the game type
 * into a label and the amount into rupee text. BidRowLambda calls it for each pending bid and
 * passes enabled as false while the bids are being sent.
 */
@file:JvmName("BidRows")

package app.ui.bid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.PendingBid
import com.dorvatec.sattamatka.ui.screens.bid.BidRules
import theme.AppColors

/** One pending bid: game type, number, amount and a remove button. */
@Composable
fun PendingBidRow(bid: PendingBid, enabled: Boolean, onRemove: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label and the number split the free width equally; the amount and the button take
        // only what they need.
        Text(BidRules.label(bid.gameType), color = AppColors.textMuted, modifier = Modifier.weight(1f))
        Text(bid.number, color = AppColors.textPrimary, modifier = Modifier.weight(1f))
        Text(BidRules.rupees(bid.amount), color = AppColors.textPrimary)
        // With enabled false the button is greyed out and onRemove cannot fire.
        IconButton(onClick = onRemove, enabled = enabled) {
            Icon(Icons.Filled.Delete, contentDescription = "Remove ${bid.number}", tint = AppColors.error)
        }
    }
    // The divider sits outside the Row, so it spans the full width under each bid.
    HorizontalDivider(color = AppColors.dividerColor)
}
