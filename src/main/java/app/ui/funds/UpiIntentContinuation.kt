package app.ui.funds

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import com.dorvatec.sattamatka.domain.model.DepositMethod
import com.dorvatec.sattamatka.ui.screens.funds.FundsViewModel
import kotlinx.coroutines.flow.update
import payment.UpiIntentBuilder
import java.util.Locale
import java.util.UUID

internal suspend fun upiIntentContinuation(viewModel: FundsViewModel, upiId: String, payeeName: String, targetPackage: String?, launcher: ActivityResultLauncher<Intent>, context: Context, method: DepositMethod?) {
        val state = viewModel.uiState.value
        // Empty or non-numeric input gives null and stops here, with only errorMessage changed.
        val entered = state.amountInput.toDoubleOrNull()
        if (entered == null) { viewModel.uiState.update { it.copy(errorMessage = "Invalid amount") }
                return }
        // The limit in the message is truncated with toInt, so a minimum of 99.5 shows as ₹99.
        if (entered < state.minDeposit) { viewModel.uiState.update { it.copy(errorMessage = "Minimum deposit is ₹${state.minDeposit.toInt()}") }
            return }
        if (entered > state.maxDeposit) { viewModel.uiState.update { it.copy(errorMessage = "Maximum deposit is ₹${state.maxDeposit.toInt()}") }
            return }

        // Transaction ID: "<prefix>-<unix seconds>-<8 upper-case hex chars>", at most 35 characters
        val prefix = Regex("[^A-Z0-9]").replace("TXN".take(3).uppercase(), "")
        // A 10-digit seconds value gives 3 + 1 + 10 + 1 + 8 = 23 characters, well under the 35
        // allowed.
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        val randomPart = UUID.randomUUID().toString().replace("-", "").take(8).uppercase()
        val transactionId = "$prefix-$timestamp-$randomPart"
        // require throws an IllegalArgumentException that nothing here catches, so a bad ID ends
        // the call without setting errorMessage.
        require(transactionId.length <= 35) { "Generated txnId exceeds max length: ${transactionId.length}" }
        require(UpiIntentBuilder.txnIdRegex.matches(transactionId)) { "Generated txnId contains invalid characters: $transactionId" }

        val noteBase = state.noteBase
        val noteFinal = FundsViewModel.buildNote(noteBase, targetPackage)
        viewModel.uiState.update { it.copy(
            noteFinal = noteFinal,
            transactionId = transactionId,
            upiIdForPaytm = targetPackage,
            upiAmountForPaytm = entered
        ) }

        // Validate the payment data and build the upi://pay intent
        val result: Result<Intent> = when {
            upiId.isBlank() -> Result.failure(IllegalArgumentException("UPI ID cannot be empty"))
            payeeName.isBlank() -> Result.failure(IllegalArgumentException("Payee name cannot be empty"))
            // The amount has already passed the state's min and max checks, and these two checks
            // add fixed bounds of zero and 100000 whatever those settings are.
            entered <= 0.0 -> Result.failure(IllegalArgumentException("Amount must be positive"))
            entered > 100000.0 -> Result.failure(IllegalArgumentException("Amount exceeds UPI limit (₹1,00,000)"))
            else -> {
                val (isValid, validationError) = when {
                    transactionId.isBlank() -> false to "Transaction ID cannot be empty"
                    transactionId.length < 1 -> false to "Transaction ID too short (min: 1)"
                    transactionId.length > 35 -> false to "Transaction ID too long (max: 35, got: ${transactionId.length}). Paytm will reject."
                    !UpiIntentBuilder.txnIdRegex.matches(transactionId) -> false to "Transaction ID contains invalid characters. Only alphanumeric and hyphen allowed."
                    else -> true to null
                }
                if (!isValid) {
                    Result.failure(IllegalArgumentException(validationError))
                } else {
                    // Locale.US keeps a dot as the decimal separator, so 500 becomes 500.00.
                    val formattedAmount = String.format(Locale.US, "%.2f", entered)
                    // The note is cut to 50 characters before anything other than letters, digits
                    // and spaces is removed, so the result can be shorter. If nothing remains, the
                    // note falls back to Payment.
                    val cleanedNote = Regex("[^A-Za-z0-9 ]").replace(noteFinal.take(50), "")
                    val note = if (cleanedNote.isBlank()) "Payment" else cleanedNote
                    val uri = Uri.parse("upi://pay").buildUpon()
                        .appendQueryParameter("pa", upiId)
                        .appendQueryParameter("pn", payeeName)
                        .appendQueryParameter("tr", transactionId)
                        .appendQueryParameter("tn", note)
                        .appendQueryParameter("am", formattedAmount)
                        .appendQueryParameter("cu", "INR")
                        .build()
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // With a package set, only that app can take the intent; otherwise the system
                    // offers any app that handles upi URIs.
                    if (!targetPackage.isNullOrBlank()) { intent.setPackage(targetPackage) }
                    Result.success(intent)
                }
            }
        }

        // A launch exception shows a toast naming the method's displayName, or UPI app when method
        // is null, and leaves the saved transaction ID in state.
        result.fold(onSuccess = { intent -> try { launcher.launch(intent) } catch (e: Exception) { val appName = method?.displayName ?: "UPI app"
                Toast.makeText(context, "Failed to open $appName. Please try again.", Toast.LENGTH_LONG).show() } },
            onFailure = { err: Throwable -> Log.e("FundsViewModel", "Failed to build UPI intent: ${err.message}")
                viewModel.uiState.update { it.copy(errorMessage = "Payment setup failed. Please try again.", transactionId = null, upiIdForPaytm = null, upiAmountForPaytm = null) } })
    }
