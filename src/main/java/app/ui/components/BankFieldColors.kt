/*
 * Builds the outlined text-field colour set for the bank-details inputs. The accent marks the
 * focused border, label and cursor, and unfocused borders use the divider colour.
 */
package app.ui.components

import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import theme.AppColors

/** Colours of the bank-details text fields. */
object BankFieldColors {
    @Composable
    fun outlinedColors(): TextFieldColors = OutlinedTextFieldDefaults.colors(
        focusedBorderColor = AppColors.accent,
        unfocusedBorderColor = AppColors.dividerColor,
        focusedLabelColor = AppColors.accent,
        cursorColor = AppColors.accent,
    )
}
