/*
 * Stateless rows for menus, radio choices and read-only values, drawn from the entry data classes
 * in the app palette. Taps leave only through callbacks, so a row shows as selected only after the
 * caller passes a new entry with selected set. OptionList decides enabling by wrapping each row's
 * callback, not by disabling the rows.
 */
@file:JvmName("CommonComponents")

package app.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import theme.AppColors

/** A tappable menu row with a chevron. */
@Composable
fun MenuEntryRow(entry: MenuEntry, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column the width the chevron leaves, so long titles wrap
        // instead of pushing the icon off the row.
        Column(Modifier.weight(1f)) {
            Text(entry.title, fontWeight = FontWeight.SemiBold, color = AppColors.TextPrimary)
            // An empty subtitle draws no second line, so one-line entries stay compact.
            if (entry.subtitle.isNotEmpty()) {
                Text(entry.subtitle, style = MaterialTheme.typography.bodySmall, color = AppColors.TextSecondary)
            }
        }
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = AppColors.textMuted)
    }
    // The divider is emitted after the Row, so it sits under the row only when the parent stacks
    // its children vertically.
    HorizontalDivider(color = AppColors.dividerColor.copy(alpha = 0.2f))
}

/** A radio row; choosing it reports the entry's id. */
@Composable
fun SelectableEntryRow(entry: SelectableEntry, onSelect: (String) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onSelect(entry.id) }.padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The radio button reports the same id as the row click, so tapping either the circle or
        // the text selects the entry.
        RadioButton(selected = entry.selected, onClick = { onSelect(entry.id) })
        Text(entry.label, color = AppColors.TextPrimary)
    }
}

/** A column of choices; while not enabled a tap reports nothing. */
@Composable
fun OptionList(options: List<SelectableEntry>, enabled: Boolean, onSelect: (String) -> Unit) {
    Column {
        // Only this wrapper checks enabled: while disabled the rows still ripple and their radios
        // still respond, but onSelect is never called.
        options.forEach { option -> SelectableEntryRow(option) { if (enabled) onSelect(it) } }
    }
}

/** A read-only labelled value in an outlined box; tappable when enabled. */
@Composable
fun LabeledValueField(label: String, value: String, enabled: Boolean, onClick: () -> Unit, modifier: Modifier) {
    Column(modifier.padding(vertical = 6.dp)) {
        Text(label, style = MaterialTheme.typography.labelMedium, color = AppColors.TextSecondary)
        Text(
            value,
            color = AppColors.TextPrimary,
            modifier = Modifier.fillMaxWidth()
                .border(1.dp, AppColors.dividerColor.copy(alpha = 0.4f), RoundedCornerShape(8.dp))
                .clickable(enabled = enabled, onClick = onClick)
                .padding(12.dp),
        )
    }
}
