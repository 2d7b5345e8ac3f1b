/*
 * Renders the expanded details of one DepositMethod as a column: a divider, an optional warning
 * card, the UPI ID, the bank fields and a footer notice. The constructor flags (expanded, showUpi,
 * showBank, showFooter) gate each section on its own, and the method supplies the values. Null or
 * blank values are skipped rather than shown empty. For copyable fields, the lambda passed to
 * DepositField writes the value to the shared ClipboardManager as an AnnotatedString.
 */
package app.ui.funds

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.dorvatec.sattamatka.domain.model.DepositMethod
import theme.AppColors

/**
 * Expanded part of a payment method card: UPI and bank details with copy actions.
 */
class PaymentDetailsContent(
    val expanded: Boolean,
    val method: DepositMethod,
    val selected: Boolean,
    val highlighted: Boolean,
    val showUpi: Boolean,
    val clipboardManager: ClipboardManager,
    val showBank: Boolean,
    val showFooter: Boolean,
    val context: Context,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            HorizontalDivider(
                color = AppColors.dividerColor.copy(alpha = 0.1f)
            )
            // The warning needs both expanded and a non-null package name; for example,
            // selected=true with highlighted=false hides it even when expanded.
            if (expanded) {
                val pack = method.packageName
                // Only offered when the card is not selected, or when it is highlighted
                if (pack != null && (!selected || highlighted)) {
                    Surface(
                        shape = RoundedCornerShape(8.dp),
                        color = highlightColor.copy(alpha = 0.06f),
                        border = BorderStroke(
                            1.dp,
                            highlightColor.copy(alpha = 0.2f)
                        )
                    ) {
                        PaymentMethodWarningCard(context, method, highlighted).invoke()
                    }
                }
            }
            // Either flag is enough, so an expanded card shows the UPI ID even when showUpi is
            // false.
            if (showUpi || expanded) {
                val upi = method.upiId
                // A whitespace-only UPI ID counts as blank and draws no field.
                if (upi != null && !upi.isBlank()) {
                    DepositField(
                        "UPI ID",
                        method.upiId ?: "",
                        true,
                        { clipboardManager.setText(AnnotatedString(method.upiId.orEmpty())) }
                    )
                }
            }
            if (showBank) {
                // takeUnless turns null or blank into null, so ?.let draws nothing for that field;
                // bank name and holder get no copy arguments.
                method.bankName.takeUnless { it.isNullOrBlank() }?.let {
                    DepositField("Bank", it)
                }
                method.accountHolder.takeUnless { it.isNullOrBlank() }?.let {
                    DepositField("Account Holder", it)
                }
                method.accountNumber.takeUnless { it.isNullOrBlank() }?.let {
                    DepositField(
                        "Account No",
                        it,
                        true,
                        { clipboardManager.setText(AnnotatedString(it)) }
                    )
                }
                val ifsc = method.ifscCode.takeUnless { it.isNullOrBlank() }
                // The lambda captures ifscValue, so the copy puts exactly the displayed IFSC on
                // the clipboard.
                ifsc?.let { ifscValue ->
                    DepositField(
                        "IFSC",
                        ifscValue,
                        true,
                        { clipboardManager.setText(AnnotatedString(ifscValue)) }
                    )
                }
            }
            // The footer body is the shared content lambda from DepositScreenSingletons, wrapped
            // in a tinted rounded Surface.
            if (showFooter) {
                Surface(
                    shape = RoundedCornerShape(8.dp),
                    color = noticeColor.copy(alpha = 0.08f),
                    content = DepositScreenSingletons.footerContent
                )
            }
        }
    }
}
