/*
 * Draws one tappable contact row with the entry's title above its value and an open-in-new icon at
 * the end; the whole row, padding included, takes the tap.
 */
@file:JvmName("ActionEntryComponents")

package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import theme.AppColors

/** A contact row: its title, the number or address, and an open mark. */
@Composable
fun ActionEntryRow(entry: ActionEntry, onClick: () -> Unit) {
    // clickable comes before padding, so the touch area also covers the padded space.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text the free width and keeps the icon at the end of the row.
        Column(Modifier.weight(1f)) {
            Text(entry.title, fontWeight = FontWeight.SemiBold, color = AppColors.TextPrimary)
            Text(entry.value, style = MaterialTheme.typography.bodySmall, color = AppColors.TextSecondary)
        }
        // The content description names the entry, so screen readers announce which contact the
        // row opens.
        Icon(Icons.AutoMirrored.Filled.OpenInNew, contentDescription = "Open ${entry.title}", tint = AppColors.Primary)
    }
}
