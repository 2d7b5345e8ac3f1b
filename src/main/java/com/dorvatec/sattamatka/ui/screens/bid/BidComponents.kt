/*
 * Provides two Compose pieces shared by the bid screens: a footer that renders a BidScreenState
 * and a numeric amount field. Both only read what they are given and report input through
 * callbacks. The caller owns validation, pending bids and the submit itself. The JvmName
 * annotation makes Java see these functions as static methods of a class named BidComponents.
 */
@file:JvmName("BidComponents")

package com.dorvatec.sattamatka.ui.screens.bid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.components.BidScreenState
import theme.AppColors

/** Footer of a bid screen: the last outcome, the pending count and total, and the submit button. */
@Composable
fun BidSubmitFooter(state: BidScreenState, onSubmit: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The minimum line appears only for a positive minBid, so 0.0 hides it. Amounts are
        // formatted through BidRules.rupees.
        if (state.minBid > 0.0) Text("Minimum bid ${BidRules.rupees(state.minBid)}", color = AppColors.textMuted)
        // Error and message are independent lets, so both lines show when the state carries both.
        state.error?.let { Text(it, color = AppColors.error) }
        state.message?.let { Text(it, color = AppColors.success) }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // The count is the size of the pending list, while the total is taken from state.total
            // rather than summed here.
            Text("Bids: ${state.pending.size}", color = AppColors.textPrimary)
            Text("Total: ${BidRules.rupees(state.total)}", color = AppColors.textPrimary, style = MaterialTheme.typography.titleSmall)
        }
        // The spinner shows above the button, and the button is disabled while isLoading is true,
        // so a second submit cannot start from this footer.
        if (state.isLoading) CircularProgressIndicator()
        Button(
            onClick = onSubmit,
            enabled = !state.isLoading,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.Accent),
        ) {
            Text("Submit Bids")
        }
    }
}

/** Amount field of a bid. */
@Composable
fun BidInput(value: String, onValueChange: (String) -> Unit) {
    // Holds no text of its own: the caller keeps the value and receives every edit through
    // onValueChange. KeyboardType.Number only asks for a numeric keyboard, so non-digit text can
    // still arrive and must be checked by the caller.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text("Amount") },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        modifier = Modifier.fillMaxWidth(),
    )
}
