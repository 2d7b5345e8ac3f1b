/*
 * Small pieces of the bank-details form: fixed field labels, text styles, and slot content for
 * tabs and the save button. The three action classes turn taps and edits into FundsViewModel
 * calls, so the screen can pass objects instead of lambdas. The view model owns the form state.
 */
package app.ui.funds

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dorvatec.sattamatka.ui.screens.funds.FundsViewModel
import theme.AppColors

/** Labels of the bank-details fields. */
object FieldLambdas {
    /**
     * Kept as vals in an object, so each label lambda is a single instance reused across
     * recompositions.
     */
    val accountHolderLabel: @Composable () -> Unit = { Text("Account Holder Name") }
    val accountNumberLabel: @Composable () -> Unit = { Text("Account Number") }
    val ifscCodeLabel: @Composable () -> Unit = { Text("IFSC Code") }
    val bankNameLabel: @Composable () -> Unit = { Text("Bank Name") }
    val upiIdLabel: @Composable () -> Unit = { Text("UPI ID") }
}

@Composable
fun SectionTitleText(text: String) {
    Text(text, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold, color = AppColors.textPrimary)
}

@Composable
fun FieldLabelText(text: String) {
    Text(text, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Medium, color = AppColors.secondaryText)
}

/**
 * Returns content in RowScope; the selected tab's label is bold, the others normal weight.
 */
fun TabLabelContent(tab: String, isSelected: Boolean): @Composable RowScope.() -> Unit = {
    Text(tab, fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal)
}

/**
 * Reads state.value inside the slot, so a change in isLoading swaps the label for a 20 dp white
 * spinner without building a new slot. The label dims to the muted colour when hasBankForm is
 * false.
 */
fun SubmitButtonContent(hasBankForm: Boolean, state: State<FundsUiState>): @Composable RowScope.() -> Unit = {
    if (state.value.isLoading) {
        CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp, color = Color.White)
    } else {
        Text("Save Details", color = if (hasBankForm) Color.Black else AppColors.textMuted, fontWeight = FontWeight.SemiBold)
    }
}

/** Selects the Bank or UPI tab; the tab is known by its label, and only the UPI label names UPI. */
class TabSelectAction(private val viewModel: FundsViewModel, private val tab: String, private val kind: Int) : () -> Unit {
    /**
     * A label such as "UPI" or "Upi Id" selects UPI; every other label selects Bank.
     */
    override fun invoke() = viewModel.selectPaymentMethod(if (tab.contains("UPI", ignoreCase = true)) "UPI" else "Bank")
}

/** Edits bank-details field [index]: 0 holder, 1 account number, 2 IFSC, 3 bank name, 4 UPI id. */
class FieldChangeAction(private val viewModel: FundsViewModel, private val index: Int) : (String) -> Unit {
    override fun invoke(value: String) = viewModel.updateBankField(index, value)
}

/** Saves the bank-details form at the server. */
class SaveBankDetailsAction(private val viewModel: FundsViewModel) : () -> Unit {
    override fun invoke() = viewModel.saveBankDetails()
}
