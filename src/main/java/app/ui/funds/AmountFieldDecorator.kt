package app.ui.funds

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import theme.AppColors

@Composable
private fun AmountFieldDecorator(value: String, innerTextField: @Composable () -> Unit) {
    Box(contentAlignment = Alignment.TopStart) {
        // The "0" hint shows only while value is empty; the typed value is drawn by innerTextField.
        if (value.isEmpty()) {
            Text(
                "0",
                style = TextStyle(
                    color      = AppColors.textPrimary.copy(alpha = 0.40f),
                    fontSize   = 28.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }
        // Drawn after the hint so the typed text sits on top, both anchored top-start.
        innerTextField()
    }
}

/** Decoration of the amount field: the "0" hint while [value] is empty. */
internal fun AmountDecorationBox(value: String): @Composable (innerTextField: @Composable () -> Unit) -> Unit =
    { innerTextField -> AmountFieldDecorator(value, innerTextField) }
