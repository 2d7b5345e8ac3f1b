/*
 * Draws one filter button. It is filled in the primary colour when selected and outlined with
 * primary-coloured text otherwise. Both forms call the same onClick and take the caller's
 * modifier.
 */
@file:JvmName("JackpotButtons")

package app.ui.jackpot

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppColors

/** One of a pair of filter buttons; the selected one is filled. */
@Composable
fun ToggleButton(label: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier) {
    // The caller owns the selection. A tap only reports the click, so the look changes only when
    // the caller passes a new selected value.
    if (selected) {
        Button(onClick = onClick, modifier = modifier, colors = ButtonDefaults.buttonColors(containerColor = AppColors.Primary)) {
            Text(label)
        }
    } else {
        OutlinedButton(onClick = onClick, modifier = modifier) { Text(label, color = AppColors.Primary) }
    }
}
