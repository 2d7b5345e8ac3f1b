/*
 * Draws the rows and titles of the sectioned contact list. SectionRow puts the section's icon,
 * chosen by kind, before an ActionEntryRow for the item, and the row's tap goes to onClick.
 * SectionHeader draws a small bold title with extra top spacing to separate one section from the
 * next.
 */
@file:JvmName("ListRows")

package app.ui.lists

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.components.ActionEntry
import app.ui.components.ActionEntryRow
import theme.AppColors

/**
 * Indexed by kind, so kind must be 0, 1 or 2. Any other value throws IndexOutOfBoundsException.
 */
private val sectionIcons = listOf(Icons.Filled.Call, Icons.AutoMirrored.Filled.Chat, Icons.Filled.Email)

/** A contact row of a section list; [kind] is the section (0 calls, 1 WhatsApp, 2 e-mail). */
@Composable
fun SectionRow(item: Any?, kind: Int, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        // The icon has a null content description, so accessibility services skip it.
        Icon(sectionIcons[kind], contentDescription = null, tint = AppColors.Primary)
        // item is typed Any? so callers such as ListRowLambda can pass raw list items. Anything
        // that is not an ActionEntry throws ClassCastException here.
        ActionEntryRow(item as ActionEntry, onClick)
    }
}

@Composable
fun SectionHeader(text: String) {
    // The top padding is larger than the bottom, so each title sits closer to its own rows than to
    // the previous section.
    Text(
        text,
        style = MaterialTheme.typography.labelLarge,
        fontWeight = FontWeight.Bold,
        color = AppColors.TextSecondary,
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 4.dp),
    )
}
