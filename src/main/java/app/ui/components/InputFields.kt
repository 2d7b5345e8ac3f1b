/*
 * Wraps OutlinedTextField as a labelled single-line input. The caller owns the text and must pass
 * each onValueChange result back in as value, or typing shows no change.
 */
@file:JvmName("InputFields")

package app.ui.components

import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A single-line text input with its label. */
@Composable
fun LabeledTextInput(label: String, value: String, onValueChange: (String) -> Unit, modifier: Modifier, enabled: Boolean) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        singleLine = true,
        enabled = enabled,
        modifier = modifier,
    )
}
