package app.ui.funds

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import theme.AppColors

/** A tappable row with a title and a line under it; the tap hands the title to onClick. */
@Composable
fun TitledAction(title: String, subtitle: String, onClick: (String) -> Unit) {
    Column(Modifier.fillMaxWidth().clickable { onClick(title) }.padding(vertical = 12.dp)) {
        Text(title, color = AppColors.textPrimary, fontWeight = FontWeight.SemiBold)
        Text(subtitle, color = AppColors.textMuted, style = MaterialTheme.typography.bodySmall)
    }
}

/** The allowed range of an amount; shown in the error colour while the amount is outside it. */
@Composable
fun AmountRange(amount: Double, min: Double?, max: Double?) {
    val parts = listOfNotNull(
        min?.takeIf { it > 0 }?.let { "Min ₹${String.format("%,.0f", it)}" },
        max?.takeIf { it > 0 }?.let { "Max ₹${String.format("%,.0f", it)}" },
    )
    if (parts.isEmpty()) return
    val outside = amount > 0 && ((min != null && amount < min) || (max != null && max > 0 && amount > max))
    Text(
        parts.joinToString(" • "), style = MaterialTheme.typography.bodySmall,
        color = if (outside) AppColors.error else AppColors.textMuted,
    )
}
