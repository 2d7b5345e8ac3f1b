/*
 * Composables for the deposit screen: wallet balance, amount entry, the deposit method card with
 * its payment details, a PayU bank form, and reference-note entry. Several short functions forward
 * to one implementation under a second name. DepositMethodSection is the centre: from the method's
 * payment mode and whether a reference has been typed, it picks one action and one button label.
 */
package app.ui.funds

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.VerifiedUser
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import balance.BalanceAmount
import com.dorvatec.sattamatka.domain.model.DepositMethod
import theme.AppColors
import upi.UpiAppChecker

// ── Deposit screen pieces ────────────────────────────────────────────────────

/** Warning tint of a payment method card and tint of its footer notice. */
internal val highlightColor = AppColors.warning
/**
 * Top-level vals are evaluated once, when this file's class loads. They hold the colours as read
 * then, rather than reading AppColors on each recomposition.
 */
internal val noticeColor = AppColors.primary

/** Quick amounts offered by IndexedButton, by index. */
internal val QUICK_AMOUNTS = listOf(500, 1000, 2000, 5000)

/** Bold rupee sign in the accent colour (RupeeTextLambda). */
@Composable
fun RupeeSign(text: String, fontSize: Int) {
    // fontSize is a plain Int converted to sp, so it scales with the user's font-size setting.
    Text(text, color = AppColors.accent, fontSize = fontSize.sp, fontWeight = FontWeight.Bold)
}

/** The wallet balance at the top of the deposit screen. */
@Composable
fun BalanceCard(balance: Double) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.card),
        shape = RoundedCornerShape(14.dp),
    ) {
        Column(Modifier.padding(16.dp)) {
            Text("Wallet Balance", color = AppColors.textMuted, style = MaterialTheme.typography.bodySmall)
            BalanceAmount(balance)
        }
    }
}

/**
 * Alias of BalanceCard under the deposit screen's name; both draw the same card.
 */
@Composable
fun DepositAmountInfo(balanceInfo: Double) = BalanceCard(balanceInfo)

/** Amount entry with the allowed range under it. */
@Composable
fun AmountField(amountText: String, onAmountChange: (String) -> Unit, minAmount: Double, maxAmount: Double, modifier: Modifier) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text("Enter Amount", color = AppColors.textPrimary, fontWeight = FontWeight.SemiBold)
        AmountInputField(amountText, onAmountChange)
        // Empty or unparsable text is passed as 0.0, so "12a" gives 0.0 and AmountRange always
        // receives a number.
        AmountRange(amountText.toDoubleOrNull() ?: 0.0, minAmount, maxAmount)
    }
}

@Composable
fun DepositAmountField(
    amountText: String,
    onAmountChange: (String) -> Unit,
    minAmount: Double,
    maxAmount: Double,
    modifier: Modifier = Modifier,
) = AmountField(amountText, onAmountChange, minAmount, maxAmount, modifier)

/** A label and value row; with copyable set, a copy button calls onCopy. */
@Composable
fun FundsField(label: String, value: String, copyable: Boolean, onCopy: () -> Unit = {}) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(label, color = AppColors.textMuted, style = MaterialTheme.typography.bodySmall)
            Text(value, color = AppColors.textPrimary, fontWeight = FontWeight.Medium)
        }
        if (copyable) {
            // The description includes the label, for example "Copy UPI ID", so screen readers can
            // tell several copy buttons apart.
            IconButton(onClick = onCopy) { Icon(Icons.Default.ContentCopy, contentDescription = "Copy $label") }
        }
    }
}

@Composable
fun DepositField(label: String, value: String, copyable: Boolean = false, onCopy: () -> Unit = {}) =
    FundsField(label, value, copyable, onCopy)

/**
 * The copy action puts value on the clipboard as an AnnotatedString; copyable still decides
 * whether the button appears.
 */
@Composable
fun CopyableField(label: String, value: String, copyable: Boolean, clipboardManager: ClipboardManager) =
    FundsField(label, value, copyable) { clipboardManager.setText(AnnotatedString(value)) }

/** The UPI ids to pay to (one picked, each copyable) and the payer's own UPI id. */
@Composable
fun CopyableDetailsSection(
    upiIds: List<String>,
    selectedUpiId: String,
    onUpiIdChange: (String) -> Unit,
    upiId: String,
    upiIdError: String?,
    autoUpiVerify: Boolean,
    clipboardManager: ClipboardManager,
    hasUpi: Boolean,
    modifier: Modifier,
) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(6.dp)) {
        // hasUpi gates the whole "Pay to" list. With an empty upiIds, the heading still shows but
        // no rows follow.
        if (hasUpi) {
            Text("Pay to", color = AppColors.textPrimary, fontWeight = FontWeight.SemiBold)
            upiIds.forEach { id ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Selection is by string equality with selectedUpiId, so duplicate ids in the
                    // list show as selected together.
                    RadioButton(selected = id == selectedUpiId, onClick = { onUpiIdChange(id) })
                    Column(Modifier.weight(1f)) { CopyableField("UPI ID", id, true, clipboardManager) }
                }
            }
        }
        // The payer's own id shows only once it is non-empty, and the auto-match note only when
        // that id is set and autoUpiVerify is true.
        if (upiId.isNotEmpty()) {
            FundsField("Your UPI ID", upiId, false)
            if (autoUpiVerify) {
                Text(
                    "Payments from this UPI ID are matched automatically.",
                    color = AppColors.textMuted, style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        upiIdError?.let { Text(it, color = AppColors.error, style = MaterialTheme.typography.bodySmall) }
    }
}

@Composable
fun UpiIdSection(
    upiIds: List<String>,
    selectedUpiId: String,
    onUpiIdChange: (String) -> Unit,
    upiId: String,
    upiIdError: String?,
    autoUpiVerify: Boolean,
    clipboardManager: ClipboardManager,
    hasUpi: Boolean,
    modifier: Modifier = Modifier,
) = CopyableDetailsSection(upiIds, selectedUpiId, onUpiIdChange, upiId, upiIdError, autoUpiVerify, clipboardManager, hasUpi, modifier)

/** Shows whether deposits are verified automatically. */
@Composable
fun FlagIndicator(autoVerify: Boolean, modifier: Modifier) {
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
        // autoVerify switches icon, tint and wording together: VerifiedUser in the success colour,
        // or Info in the muted colour for manual checks.
        Icon(
            if (autoVerify) Icons.Default.VerifiedUser else Icons.Default.Info, contentDescription = null,
            tint = if (autoVerify) AppColors.success else AppColors.textMuted, modifier = Modifier.size(18.dp),
        )
        Text(
            if (autoVerify) "Auto verification: deposits are credited once the payment is confirmed"
            else "Manual verification: deposits are credited after our team checks them",
            color = AppColors.secondaryText, style = MaterialTheme.typography.bodySmall,
        )
    }
}

@Composable
fun AutoVerifyToggle(autoUpiVerify: Boolean, modifier: Modifier = Modifier) = FlagIndicator(autoUpiVerify, modifier)

/** The payer's transaction reference, asked for manual payment modes. */
@Composable
fun PaymentModeNote(paymentNote: String, onPaymentNoteChange: (String) -> Unit, paymentMode: String, modifier: Modifier = Modifier) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // The label depends only on paymentMode. "MANUAL_BANK" asks for a bank reference number;
        // any other value asks for a UPI reference (UTR). The text itself is held by the caller.
        OutlinedTextField(
            value = paymentNote, onValueChange = onPaymentNoteChange, singleLine = true,
            label = { Text(if (paymentMode == "MANUAL_BANK") "Bank reference number" else "UPI reference (UTR)") },
            modifier = Modifier.fillMaxWidth(),
        )
        Text(
            "Pay first, then enter the reference from your payment receipt.",
            color = AppColors.textMuted, style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * Card of one deposit method: its details, and one button. Apps and checkout pay at once; a
 * manual method needs the payer's reference first, and until then the button copies the UPI id
 * (or shares the bank details) so the user can pay from elsewhere.
 */
@Composable
fun DepositMethodSection(
    state: WithdrawUiState,
    method: DepositMethod,
    selected: Boolean,
    onPay: (String, String, String) -> Unit,
    onCopy: () -> Unit,
    onShare: () -> Unit,
    modifier: Modifier,
) {
    val context = LocalContext.current
    val clipboardManager = LocalClipboardManager.current
    // Keyed on method.id, so the card starts expanded again whenever a different method is shown,
    // but keeps the user's collapse while the same method recomposes.
    var expanded by remember(method.id) { mutableStateOf(true) }
    // Only UPI_INTENT and PAYU count as automatic. MANUAL_UPI, MANUAL_BANK and any unknown mode
    // need a reference note before paying.
    val automatic = method.paymentMode == "UPI_INTENT" || method.paymentMode == "PAYU"
    // state is typed WithdrawUiState, so the note is read only when it is a FundsUiState. Any
    // other state gives an empty note, which keeps manual methods on the copy or share button.
    val note = (state as? FundsUiState)?.paymentNote.orEmpty()
    // isNullOrBlank treats a null, empty or whitespace-only id as missing; hasBank likewise tests
    // only the account number.
    val hasUpi = !method.upiId.isNullOrBlank()
    val hasBank = !method.accountNumber.isNullOrBlank()
    // An app that is missing or not from the Play Store gets its warning even on the selected card.
    val highlighted = method.packageName?.let { UpiAppChecker.checkApp(context, it) !is UpiAppChecker.AppStatus.Verified } ?: false
    Card(modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = AppColors.card)) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(Modifier.fillMaxWidth().clickable { expanded = !expanded }, verticalAlignment = Alignment.CenterVertically) {
                Text(method.displayName, color = AppColors.textPrimary, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                Text(modeLabel(method.paymentMode), color = AppColors.textMuted, style = MaterialTheme.typography.bodySmall)
            }
            // PaymentDetailsContent(...) is invoked with this AnimatedVisibilityScope, so what it
            // draws expands and collapses with the card. Bank details show only for MANUAL_BANK,
            // and the footer only for non-automatic modes.
            AnimatedVisibility(visible = expanded) {
                PaymentDetailsContent(
                    expanded, method, selected, highlighted, showUpi = hasUpi, clipboardManager,
                    showBank = method.paymentMode == "MANUAL_BANK", showFooter = !automatic, context,
                )(this)
            }
            // The first argument is true for automatic modes or once a note is typed. The rest
            // passes both the pay inputs (method id, raw amount text, note) and the copy and share
            // fallbacks with their availability flags.
            val action = ConditionalAction(automatic || note.isNotBlank(), onPay, method.id, state.amountText, note, hasUpi, onCopy, hasBank, onShare)
            // Example: a MANUAL_UPI method with a UPI id and no note reads "Copy UPI ID", and
            // becomes "Submit deposit" once a UTR is typed. A PAYU method always reads "Pay with"
            // plus its name. A manual method with neither a UPI id nor an account number also
            // reads "Submit deposit".
            val label = when {
                automatic -> "Pay with ${method.displayName}"
                note.isNotBlank() -> "Submit deposit"
                hasUpi -> "Copy UPI ID"
                hasBank -> "Share bank details"
                else -> "Submit deposit"
            }
            // Disabled whenever state.isLoading is true. action is rebuilt on each recomposition,
            // so a tap uses the latest note and amount.
            Button(
                onClick = { action.invoke() }, enabled = !state.isLoading, modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent),
            ) { Text(label) }
        }
    }
}

/** The selected deposit method's card, or a hint while methods load. */
@Composable
fun ManualUpiSection(
    uiState: FundsUiState,
    depositMethod: DepositMethod?,
    isAutoUpi: Boolean,
    onPay: (upiApp: String, amount: String, note: String) -> Unit,
    onCopyUpi: () -> Unit,
    onShareUpi: () -> Unit,
    modifier: Modifier = Modifier,
) {
    if (depositMethod == null) {
        Text("No deposit method available", color = AppColors.textMuted, modifier = modifier)
    } else {
        // isAutoUpi becomes the card's selected flag. uiState, a FundsUiState, is passed as its
        // state, which is what lets the card read the payment note.
        DepositMethodSection(uiState, depositMethod, isAutoUpi, onPay, onCopyUpi, onShareUpi, modifier)
    }
}

/** Card payment through PayU when no UPI id is set up: the payer's bank and the amount. */
@Composable
fun DualAmountForm(
    bankAccount: String,
    onBankAccountChange: (String) -> Unit,
    bankIfsc: String,
    onBankIfscChange: (String) -> Unit,
    amountText: String,
    minAmount: Double,
    maxAmount: Double,
    isLoading: Boolean,
    onBankSubmit: () -> Unit,
    modifier: Modifier,
) {
    // Null when the text is empty or not a number, which keeps the pay button disabled.
    val amount = amountText.toDoubleOrNull()
    Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedTextField(
            value = bankAccount, onValueChange = onBankAccountChange, label = { Text("Your account number") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), singleLine = true, modifier = Modifier.fillMaxWidth(),
        )
        OutlinedTextField(
            value = bankIfsc, onValueChange = onBankIfscChange, label = { Text("IFSC") }, singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        // Shows the shared amountText after a composable from FundsComposableSingletons, with "0"
        // while the text is empty. The amount cannot be edited in this form.
        Row(verticalAlignment = Alignment.CenterVertically) {
            (FundsComposableSingletons.lambda1 as @Composable () -> Unit)()
            Text(" ${amountText.ifEmpty { "0" }}", fontWeight = FontWeight.Bold)
        }
        // Enabled only when not loading and the amount parses and is at least minAmount. A
        // maxAmount of zero or less means no upper limit. Example: min 100, max 0 lets 250 pass;
        // min 100, max 200 rejects 250.
        Button(
            onClick = onBankSubmit, modifier = Modifier.fillMaxWidth(),
            enabled = !isLoading && amount != null && amount >= minAmount && (maxAmount <= 0 || amount <= maxAmount),
        ) { Text("Pay with PayU") }
    }
}

@Composable
fun ManualBankSection(
    bankAccount: String,
    onBankAccountChange: (String) -> Unit,
    bankIfsc: String,
    onBankIfscChange: (String) -> Unit,
    amountText: String,
    minAmount: Double,
    maxAmount: Double,
    isLoading: Boolean,
    onBankSubmit: () -> Unit,
    modifier: Modifier = Modifier,
) = DualAmountForm(bankAccount, onBankAccountChange, bankIfsc, onBankIfscChange, amountText, minAmount, maxAmount, isLoading, onBankSubmit, modifier)

/** Amount entry with confirm and cancel, showing the parsed amount. */
@Composable
fun AmountEntrySection(
    text: String,
    onChange: (String) -> Unit,
    amount: Double?,
    enabled: Boolean,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        AmountInputField(text, onChange)
        // String.format uses the default locale, so separators follow the device; 1234.5 shows as
        // ₹1,234.50 in an English locale.
        amount?.let { Text("₹${String.format("%,.2f", it)}", color = AppColors.textMuted) }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton(onClick = onCancel) { Text("Cancel") }
            Button(onClick = onConfirm, enabled = enabled && amount != null) { Text("Confirm") }
        }
    }
}

/** Quick amount chip number [index] of QUICK_AMOUNTS. */
@Composable
fun IndexedButton(index: Int, enabled: Boolean, onClick: () -> Unit) {
    // index must be 0 to 3; any other index throws IndexOutOfBoundsException from QUICK_AMOUNTS.
    AssistChip(onClick = onClick, enabled = enabled, label = { Text("₹${QUICK_AMOUNTS[index]}") })
}

/** A label with an icon, in packed colours (text and background) as Java passes them. */
@Composable
fun ColoredIconLabel(label: String, color: Long, background: Long, icon: ImageVector = Icons.Default.CheckCircle) {
    // The Long is read as the packed ULong that a Compose Color wraps, not as ARGB. The caller
    // must pass Color.value bits, for example Color.Red.value.toLong(). A plain 0xFFFF0000 lands
    // in the low bits and gives transparent black.
    val tint = Color(color.toULong())
    Card(colors = CardDefaults.cardColors(containerColor = Color(background.toULong()))) {
        Row(
            Modifier.padding(horizontal = 8.dp, vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(icon, contentDescription = null, tint = tint, modifier = Modifier.size(14.dp))
            Text(label, color = tint, style = MaterialTheme.typography.labelMedium)
        }
    }
}

/**
 * Maps the four known mode codes to display names. Any other string is returned unchanged, so an
 * unknown mode still shows as its raw code.
 */
internal fun modeLabel(paymentMode: String) = when (paymentMode) {
    "UPI_INTENT" -> "UPI app"
    "MANUAL_UPI" -> "Manual UPI"
    "MANUAL_BANK" -> "Bank transfer"
    "PAYU" -> "Card / Netbanking"
    else -> paymentMode
}

/** Tells the user to pay only from the genuine app, with a link to its Play Store page. */
class PaymentMethodWarningCard(
    private val context: Context,
    private val method: DepositMethod,
    private val highlighted: Boolean,
) {
    @Composable
    operator fun invoke() {
        Column(Modifier.padding(12.dp)) {
            // highlighted decides the wording: a stronger requirement when the app check failed,
            // otherwise a general reminder. Both use highlightColor.
            Text(
                if (highlighted) "${method.displayName} from the Play Store is needed for this payment."
                else "Pay only in the genuine ${method.displayName} app from the Play Store.",
                color = highlightColor, style = MaterialTheme.typography.bodySmall,
            )
            // The Play Store button appears only when the method has a package name and the card
            // is highlighted; openPlayStore receives that package.
            method.packageName?.let { pkg ->
                if (highlighted) TextButton(onClick = { UpiAppChecker.openPlayStore(context, pkg) }) { Text("Open Play Store") }
            }
        }
    }
}

/**
 * Holds the footer content as one shared lambda instance, tinted with noticeColor, instead of
 * creating a new one per composition.
 */
object DepositScreenSingletons {
    val footerContent: @Composable () -> Unit = {
        Text(
            "Your wallet is credited once the payment is confirmed. Keep your payment receipt.",
            modifier = Modifier.padding(12.dp), color = noticeColor, style = MaterialTheme.typography.bodySmall,
        )
    }
}
