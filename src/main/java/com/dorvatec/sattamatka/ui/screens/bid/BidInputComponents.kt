/*
 * Draws one single-line outlined text field for a bid number, with a number keyboard and the
 * caller's label. It keeps no state: it shows value and hands every edit to onValueChange. The
 * caller's FocusRequester is attached so other code can move focus onto this field.
 */
@file:JvmName("BidInputComponents")

package com.dorvatec.sattamatka.ui.screens.bid

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.KeyboardType

/** Number field of a bid (digit, jodi, panna ...), labelled with what it takes. */
@Composable
fun BidInputField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    enabled: Boolean,
    focusRequester: FocusRequester,
) {
    // The text is not filtered here, so letters can reach onNumberChange; the format is only
    // checked when the bid is added.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        enabled = enabled,
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
    )
}
