/*
 * Builds the game-type picker: a card that shows the chosen type's title and label, and a dropdown
 * that lists starlineGameTypes in order. Both sit in one Box, so the menu is anchored to the card.
 * A remembered open flag links the two. Clicks on the card and the menu's dismiss both go through
 * StateActionSwitch, and a pick goes through StarlineClickAction to onClick.
 */
package starline

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dorvatec.sattamatka.StateActionSwitch
import theme.AppColors

/** The starline game types, in the order the dropdown lists them. */
val starlineGameTypes = listOf("SINGLE_DIGIT", "SINGLE_PANNA", "DOUBLE_PANNA", "TRIPLE_PANNA")

/** "SINGLE_PANNA" -> "Single Panna". */
fun gameTypeLabel(type: String) =
    type.split('_').joinToString(" ") { it.lowercase().replaceFirstChar(Char::uppercase) }

/** Game-type dropdown: a titled field showing the current type; a pick is passed to onClick. */
@Composable
fun TitledAction(title: String, subtitle: String, onClick: (String) -> Unit) {
    // remember keeps the flag across recompositions. It starts false, so the menu starts closed.
    val open = remember { mutableStateOf(false) }
    Box {
        Card(
            Modifier.fillMaxWidth().clickable { StateActionSwitch(7, open).invoke() },
            colors = CardDefaults.cardColors(containerColor = AppColors.inputColor),
        ) {
            Row(Modifier.padding(horizontal = 16.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(title, color = AppColors.textMuted, style = MaterialTheme.typography.labelSmall)
                    // subtitle is the raw type. gameTypeLabel splits it at underscores, lowercases
                    // each part and capitalizes its first letter, so "SINGLE_DIGIT" shows as
                    // "Single Digit".
                    Text(gameTypeLabel(subtitle), color = AppColors.textPrimary, fontWeight = FontWeight.SemiBold)
                }
                // The title doubles as the icon's accessibility text.
                Icon(Icons.Filled.ArrowDropDown, contentDescription = title)
            }
        }
        // The menu shows only while open.value is true.
        DropdownMenu(expanded = open.value, onDismissRequest = { StateActionSwitch(9, open).invoke() }) {
            // Builds one item for each of the four types, in list order.
            for (type in starlineGameTypes) {
                DropdownMenuItem(
                    text = { Text(gameTypeLabel(type)) },
                    onClick = { StarlineClickAction(onClick, type, open, 0).invoke() },
                )
            }
        }
    }
}
