package app.ui.funds

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import com.dorvatec.sattamatka.domain.model.DepositMethod
import com.dorvatec.sattamatka.ui.screens.funds.FundsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import upi.NotFromPlayStore
import upi.NotInstalled
import upi.UpiAppChecker

// ── UPI App Launcher ─────────────────────────────────────────────────────────

fun upiPaymentLauncher(
    viewModel: FundsViewModel,
    context: Context,
    scope: CoroutineScope,
    method: DepositMethod?,
    launcher: ActivityResultLauncher<Intent>,
): (upiId: String, payeeName: String, targetPackage: String?) -> Unit =
    onPay@{ upiId: String, payeeName: String, targetPkg: String? ->

        // ── App availability + Play Store verification ────────────────────────
        // Check BEFORE launching so the user gets the right message
        // for a missing app or one not installed from the Play Store.
        if (targetPkg != null) {
            // The check runs only when a package is given. With a null package the payment
            // launches without any app check.
            val status = UpiAppChecker.checkApp(context, targetPkg)
            when (status) {
                is UpiAppChecker.AppStatus.Verified -> {
                    // ✓ Installed + verified from Play Store — proceed below
                }
                is NotInstalled -> {
                    // Not installed — show clean message, open Play Store page
                    Toast.makeText(
                        context,
                        "${method?.displayName ?: "UPI app"} is not installed. Opening Play Store...",
                        Toast.LENGTH_LONG
                    ).show()
                    // Both rejected states return here, so no payment is started for an app that
                    // is missing or not from the Play Store.
                    UpiAppChecker.openPlayStore(context, targetPkg)
                    return@onPay
                }
                is NotFromPlayStore -> {
                    // Installed but not from Play Store — warn and offer Play Store install
                    Toast.makeText(
                        context,
                        "${method?.displayName ?: "UPI app"} is not from Play Store. Please install the genuine app.",
                        Toast.LENGTH_LONG
                    ).show()
                    UpiAppChecker.openPlayStore(context, targetPkg)
                    return@onPay
                }
            }
        }

        // The payment runs in the given scope, so the callback returns at once, before the payment
        // finishes.
        scope.launch {
            launchUpiPayment(viewModel, upiId, payeeName, targetPkg, launcher, context, method)
        }
    }

/** Builds and sends the upi://pay intent, then records the payment as pending with the server. */
internal suspend fun launchUpiPayment(
    viewModel: FundsViewModel,
    upiId: String,
    payeeName: String,
    targetPkg: String?,
    launcher: ActivityResultLauncher<Intent>,
    context: Context,
    method: DepositMethod?,
) {
    viewModel.uiState.update { it.copy(transactionId = null) }
    upiIntentContinuation(viewModel, upiId, payeeName, targetPkg, launcher, context, method)
    viewModel.onUpiPaymentLaunched(targetPkg)
}
