/*
 * Draws a card with a muted label on the left and a bold amount on the right. The amount is
 * formatted to two decimals after a rupee sign.
 */
package starline

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.util.Locale
import theme.AppColors

/** A label with a rupee amount, e.g. the wallet balance. */
@Composable
fun AmountLabel(label: String, amount: Double, modifier: Modifier) {
    Card(modifier, colors = CardDefaults.cardColors(containerColor = AppColors.card)) {
        Row(
            Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the label fill the free width, which pushes the amount to the right
            // edge.
            Text(label, color = AppColors.textMuted, modifier = Modifier.weight(1f))
            Text(
                "\u20b9" + String.format(Locale.US, "%.2f", amount),
                color = AppColors.rupeeColor, fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium,
            )
        }
    }
}
