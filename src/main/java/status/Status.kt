/*
 * Shows one message in a full-width card. The text uses the success colour when success is true
 * and the warning colour otherwise. The card background is the same colour at 10% alpha, so the
 * two always match.
 */
package status

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors

/** A message line: green for a success, amber for anything else (failures, pending checks). */
@Composable
fun StatusMessage(success: Boolean, message: String) {
    val color = if (success) AppColors.success else AppColors.warning
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        colors = CardDefaults.cardColors(containerColor = color.copy(alpha = 0.1f)),
    ) {
        Text(message, color = color, modifier = Modifier.padding(12.dp))
    }
}
