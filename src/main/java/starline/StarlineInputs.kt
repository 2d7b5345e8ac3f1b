/*
 * Builds the inputs of a starline bet: number and amount text fields, and a dropdown that picks a
 * panna from StarlineNumbers.slotNumbers. Each one shows the value the caller passes in and
 * reports changes through its callback, so the caller holds the state. JvmName gives Java callers
 * these functions under the class name StarlineInputs.
 */
@file:JvmName("StarlineInputs")

package starline

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import com.dorvatec.sattamatka.StateActionSwitch

/** The bet number field. */
@Composable
fun NumberInput(value: String, onValueChange: (String) -> Unit) {
    // The number keyboard is only a hint. Every edit, including non-digits or an empty string,
    // reaches onValueChange unfiltered.
    OutlinedTextField(
        value = value, onValueChange = onValueChange, label = { Text("Number") }, singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), modifier = Modifier.fillMaxWidth(),
    )
}

/** The bet amount field. */
@Composable
fun AmountInput(value: String, onValueChange: (String) -> Unit) {
    // As with NumberInput, any text reaches onValueChange, so a caller that needs a number must
    // parse it itself.
    OutlinedTextField(
        value = value, onValueChange = onValueChange, label = { Text("Amount") }, singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), modifier = Modifier.fillMaxWidth(),
    )
}

/** Picks a triple panna from StarlineNumbers, in key order. */
@Composable
fun PannaPicker(value: String, onValueChange: (String) -> Unit) {
    val open = remember { mutableStateOf(false) }
    // Sorted by key with EntryKeyComparator, then reduced to the String values. remember has no
    // keys, so the list is built once while the picker stays composed, and a value that is not a
    // String would throw a ClassCastException.
    val numbers = remember { StarlineNumbers.slotNumbers.entries.sortedWith(EntryKeyComparator()).map { (it as Map.Entry<*, *>).value as String } }
    Box {
        // The button and the menu's dismiss pass open to StateActionSwitch, with the codes 8 and
        // 10.
        OutlinedButton(onClick = { StateActionSwitch(8, open).invoke() }, modifier = Modifier.fillMaxWidth()) {
            // Shows the panna only when value is in the list, so an empty or unknown value shows
            // "Pick a panna".
            Text(if (value in numbers) "Panna $value" else "Pick a panna")
        }
        DropdownMenu(expanded = open.value, onDismissRequest = { StateActionSwitch(10, open).invoke() }) {
            for (number in numbers) {
                // Each item passes the caller's onValueChange, its number, the open flag and 1 to
                // StarlineClickAction.
                DropdownMenuItem(text = { Text(number) }, onClick = { StarlineClickAction(onValueChange, number, open, 1).invoke() })
            }
        }
    }
}
