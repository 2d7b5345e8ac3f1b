/*
 * Shows a clock icon beside one line of text telling the user whether withdrawals are possible
 * now, read from the FundsViewModel's UI state. The text comes from the withdraw limits by taking
 * the first match: disabled, unrestricted, a non-empty window, then a fallback reason. Each reason
 * string falls back to fixed wording when missing or empty.
 */
package app.ui.funds

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorvatec.sattamatka.ui.screens.funds.FundsViewModel
import theme.AppColors

/**
 * Card content on the withdraw screen that tells the user when withdrawals are possible.
 */
class WithdrawStatusContent(
    val viewModel: FundsViewModel,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Row(
            modifier = Modifier.padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Default.Schedule,
                contentDescription = null,
                tint = AppColors.secondaryText,
                modifier = Modifier.size(20.dp)
            )
            // Reads the state's current value at composition time, so the text reflects the limits
            // held when this runs.
            val limits = viewModel.uiState.value.withdrawLimits
            Text(
                text = when {
                    // Disabled wins over every other case, and a null disabledReason falls back to
                    // the default sentence.
                    !limits.enabled -> limits.disabledReason ?: "Withdrawals are temporarily disabled"
                    // Unrestricted limits have no window to show.
                    limits.unrestricted -> "Withdrawals are allowed at any time"
                    // The window is interpolated as it stands, with no formatting here.
                    limits.window.isNotEmpty() -> "Withdrawals allowed between ${limits.window}"
                    else -> limits.unavailableReason.ifEmpty {
                        "Withdrawals are currently unavailable"
                    }
                },
                style = MaterialTheme.typography.bodySmall,
                color = AppColors.secondaryText
            )
        }
    }
}
