@file:JvmName("WithdrawComponents")

package app.ui.funds

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import balance.BalanceAmount
import balance.formatRupees
import com.dorvatec.sattamatka.data.remote.dto.FundRequest
import com.dorvatec.sattamatka.ui.screens.funds.FundsViewModel
import theme.AppColors

/** Whether withdrawals are open now, the allowed window, and a refresh button. */
@Composable
fun WithdrawTimingCard(timing: WithdrawTimingState, onRefresh: () -> Unit) {
    Card(shape = RoundedCornerShape(14.dp), colors = CardDefaults.cardColors(containerColor = AppColors.card)) {
        Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(
                    if (timing.canRequestNow) "Withdrawals open" else "Withdrawals closed", fontWeight = FontWeight.Bold,
                    color = if (timing.canRequestNow) AppColors.success else AppColors.warning,
                )
                if (timing.timingDescription.isNotBlank()) {
                    Text("Timing: ${timing.timingDescription}", color = AppColors.secondaryText, style = MaterialTheme.typography.bodySmall)
                }
                if (timing.userMessage.isNotBlank()) {
                    Text(timing.userMessage, color = AppColors.secondaryText, style = MaterialTheme.typography.bodySmall)
                }
                timing.errorMessage?.let { Text(it, color = AppColors.error, style = MaterialTheme.typography.bodySmall) }
            }
            if (timing.isLoading) {
                CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
            } else {
                val icon = remember { composableLambdaInstance(-845137218, true, RefreshTimingIcon(AppColors.accent.value.toLong())) }
                IconButton(onClick = onRefresh, content = icon as @Composable () -> Unit)
            }
        }
    }
}

@Composable
fun WithdrawLimitsBanner(timing: WithdrawTimingState, onRefresh: () -> Unit) = WithdrawTimingCard(timing, onRefresh)

/** An 18 dp icon in a packed colour (RefreshTimingIcon). */
@Composable
fun TimingIcon(icon: ImageVector, contentDescription: String, modifier: Modifier = Modifier, tint: Long) {
    Icon(icon, contentDescription, modifier.size(18.dp), tint = Color(tint.toULong()))
}

/** Title and amount between a left (back) and a right (refresh) action. */
@Composable
fun WithdrawAmountHeader(amount: Double, title: String, onBack: () -> Unit, onRefresh: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
        Column(Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.titleLarge, color = AppColors.textPrimary)
            Text(formatRupees(amount), color = AppColors.textMuted, style = MaterialTheme.typography.bodySmall)
        }
        IconButton(onClick = onRefresh) { Icon(Icons.Default.Refresh, contentDescription = "Refresh") }
    }
}

@Composable
fun balanceSummary(balance: Double, lockedBalance: Double) {
    Card(shape = RoundedCornerShape(14.dp), colors = CardDefaults.cardColors(containerColor = AppColors.card)) {
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text("Available Balance", color = AppColors.textMuted, style = MaterialTheme.typography.bodySmall)
                BalanceAmount(balance)
            }
            Column(horizontalAlignment = Alignment.End) {
                Text("In process", color = AppColors.textMuted, style = MaterialTheme.typography.bodySmall)
                Text(formatRupees(lockedBalance), color = AppColors.secondaryText)
            }
        }
    }
}

/** Schedule card content; the dialog opens when showDialog is set (the card's click). */
@Composable
fun ScheduleInfoContent(showDialog: MutableState<Boolean>, uiState: State<WithdrawUiState>) {
    val window = uiState.value.timing.timingDescription
    Row(Modifier.fillMaxWidth().padding(14.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        Icon(Icons.Default.Schedule, contentDescription = null, tint = AppColors.accent)
        Column {
            Text("Withdrawal schedule", color = AppColors.textPrimary, fontWeight = FontWeight.SemiBold)
            Text("${window.ifBlank { "Any time" }} • Tap for details", color = AppColors.textMuted, style = MaterialTheme.typography.bodySmall)
        }
    }
    if (showDialog.value) {
        AlertDialog(
            onDismissRequest = { showDialog.value = false },
            confirmButton = { TextButton(onClick = { showDialog.value = false }) { Text("OK") } },
            title = { Text("Withdrawal schedule") },
            text = {
                Text(
                    (if (window.isBlank()) "Requests are accepted at any time." else "Requests are accepted daily between $window.") +
                        " Each request is reviewed and paid to the chosen bank account or UPI ID.",
                )
            },
        )
    }
}

fun methodLabel(method: String): String = when (method.uppercase()) {
    "BANK" -> "Bank Transfer"
    "UPI_PHONEPE" -> "PhonePe"
    "UPI_PAYTM" -> "Paytm"
    "UPI_GPAY" -> "Google Pay"
    else -> method.removePrefix("UPI_").lowercase().replaceFirstChar { it.uppercase() }
}

@Composable
fun WithdrawMethodOption(method: String, label: String, selected: Boolean, onSelect: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().selectable(selected = selected, onClick = onSelect),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = selected, onClick = onSelect)
        Text(label, color = AppColors.textPrimary)
    }
}

@Composable
fun labeledTextField(value: String, label: String, onValueChange: (String) -> Unit) {
    OutlinedTextField(
        value = value, onValueChange = onValueChange, label = { Text(label) }, singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), modifier = Modifier.fillMaxWidth(),
    )
}

fun LazyListScope.quickAmountOptions(viewModel: FundsViewModel, uiState: State<WithdrawUiState>) {
    items(QUICK_AMOUNTS.size) { index ->
        IndexedButton(index, !uiState.value.isLoading) { viewModel.onAmountChange(QUICK_AMOUNTS[index].toString()) }
    }
}

/** Where the money goes: account details for BANK, a UPI id for the UPI methods. */
@Composable
fun WithdrawOptionRow(viewModel: FundsViewModel, uiState: State<WithdrawUiState>) {
    val state = uiState.value
    val full = state as? FundsUiState
    Column(Modifier.fillMaxWidth().padding(14.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        when (state.selectedMethod?.uppercase()) {
            null -> Text("Choose a payment method above", color = AppColors.textMuted)
            "BANK" -> {
                OutlinedTextField(
                    value = full?.accountHolderName.orEmpty(), onValueChange = FieldChangeAction(viewModel, 0),
                    label = { Text("Account holder") }, singleLine = true, modifier = Modifier.fillMaxWidth(),
                )
                OutlinedTextField(
                    value = state.bankAccountNumber, onValueChange = FieldChangeAction(viewModel, 1),
                    label = { Text("Account number") }, singleLine = true, modifier = Modifier.fillMaxWidth(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                )
                OutlinedTextField(
                    value = full?.ifscCode.orEmpty(), onValueChange = FieldChangeAction(viewModel, 2),
                    label = { Text("IFSC") }, singleLine = true, modifier = Modifier.fillMaxWidth(),
                )
            }
            else -> OutlinedTextField(
                value = state.upiId, onValueChange = FieldChangeAction(viewModel, 4),
                label = { Text("UPI ID") }, singleLine = true, modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

@Composable
fun WithdrawWarningRow(uiState: State<WithdrawUiState>) {
    Row(Modifier.padding(12.dp), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(Icons.Default.Warning, contentDescription = null, tint = AppColors.warning, modifier = Modifier.size(20.dp))
        Text(
            if (uiState.value.selectedMethod?.uppercase() == "BANK") "Add your bank account number to withdraw to a bank"
            else "Add your UPI ID to withdraw by UPI",
            color = AppColors.warning, style = MaterialTheme.typography.bodySmall,
        )
    }
}

@Composable
fun WithdrawRequestRow(statusBgColor: Color, statusColor: Color, item: FundRequest, statusLabel: String) {
    Row(Modifier.fillMaxWidth().padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(formatRupees(item.amount), color = AppColors.textPrimary, fontWeight = FontWeight.Bold)
            Text("${methodLabel(item.method)} • ${item.createdAt}", color = AppColors.textMuted, style = MaterialTheme.typography.bodySmall)
        }
        val icon = when (item.status.uppercase()) {
            "PAID" -> Icons.Default.CheckCircle
            "REJECTED", "FAILED", "CANCELLED" -> Icons.Default.Cancel
            else -> Icons.Default.Schedule
        }
        ColoredIconLabel(statusLabel, statusColor.value.toLong(), statusBgColor.value.toLong(), icon)
    }
}

@Composable
fun SubmitButtonContent(canSubmit: Boolean, uiState: State<WithdrawUiState>) {
    if (uiState.value.isLoading) {
        CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp, color = Color.White)
    } else {
        Text("Submit Withdrawal", fontWeight = FontWeight.SemiBold, color = if (canSubmit) Color.White else AppColors.textMuted)
    }
}
