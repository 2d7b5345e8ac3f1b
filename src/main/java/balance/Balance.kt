/*
 * Formats rupee amounts with a ₹ sign, digit grouping and two decimals, and shows them as bold
 * headline text.
 */
package balance

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import theme.AppColors

/** A rupee amount as the wallet shows it, e.g. ₹1,250.50. */
@Composable
fun BalanceAmount(amount: Double) {
    Text(formatRupees(amount), style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold, color = AppColors.textPrimary)
}

/**
 * Uses the default locale, so the separators follow the device; 1250.5 gives ₹1,250.50 in an
 * English locale.
 */
fun formatRupees(amount: Double): String = "₹" + String.format("%,.2f", amount)
