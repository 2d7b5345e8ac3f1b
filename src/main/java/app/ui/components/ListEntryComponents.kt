/*
 * Draws one ListEntry as a tappable row with a divider under it: title and detail on the left, an
 * optional bold value on the right edge.
 */
@file:JvmName("ListEntryComponents")

package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import theme.AppColors

/** An information row: title and detail on the left, the value on the right. */
@Composable
fun ListEntryRow(entry: ListEntry, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column whatever width the trailing value leaves, so the value
        // stays pinned to the right.
        Column(Modifier.weight(1f)) {
            Text(entry.title, fontWeight = FontWeight.SemiBold, color = AppColors.TextPrimary)
            if (entry.detail.isNotEmpty()) {
                Text(entry.detail, style = MaterialTheme.typography.bodySmall, color = AppColors.TextSecondary)
            }
        }
        // An empty trailing string draws nothing, so entries built with the default show no
        // right-hand value.
        if (entry.trailing.isNotEmpty()) {
            Text(entry.trailing, fontWeight = FontWeight.Bold, color = AppColors.Primary)
        }
    }
    // The divider follows the Row, so it appears beneath the entry only in a vertically stacking
    // parent.
    HorizontalDivider(color = AppColors.dividerColor.copy(alpha = 0.2f))
}
