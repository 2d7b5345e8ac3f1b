package app.upi

import android.content.Context
import android.util.Log
import upi.NotFromPlayStore
import upi.NotInstalled
import upi.UpiAppChecker

/** Outcome of a UPI app's callback, from its status text, response code or result code. */
enum class UpiTxnStatus { SUCCESS, FAILURE, CANCELLED, SUBMITTED, PENDING, UNKNOWN }

/** Checks, when a UPI app reports back, that the app is still the genuine Play Store one. */
object UpiAppVerifier {
    enum class VerificationResult { VERIFIED, NOT_INSTALLED, NOT_FROM_PLAY_STORE }

    fun verify(context: Context, packageName: String): VerificationResult =
        when (UpiAppChecker.checkApp(context, packageName)) {
            is UpiAppChecker.AppStatus.Verified -> VerificationResult.VERIFIED
            is NotInstalled -> VerificationResult.NOT_INSTALLED
            is NotFromPlayStore -> VerificationResult.NOT_FROM_PLAY_STORE
        }

    fun reportRejected(context: Context, packageName: String) {
        Log.w("UpiAppVerifier", "Rejected UPI result from $packageName (installer ${installerOf(context, packageName)})")
    }

    @Suppress("DEPRECATION")
    private fun installerOf(context: Context, packageName: String): String? =
        try { context.packageManager.getInstallerPackageName(packageName) } catch (e: IllegalArgumentException) { null }
}

/** Reads the values a UPI app returns, under the several spellings apps use. */
object UpiCallbackParser {
    val successStatuses = setOf("success", "successful", "completed")
    val failureStatuses = setOf("failure", "failed", "declined", "error")
    val cancelledStatuses = setOf("cancelled", "canceled", "user_cancelled")
    val submittedStatuses = setOf("submitted", "pending", "initiated")
    val successResponseCodes = setOf("00", "0")

    /**
     * The first of [keys] found among the extras, then among the URI parameters ("uri_" prefix),
     * then inside a "response" extra of the form "key=value&key=value", as most UPI apps send it.
     */
    fun findValue(values: Map<String, String>, vararg keys: String): String? {
        keys.firstNotNullOfOrNull { key -> values[key]?.takeIf { it.isNotBlank() } }?.let { return it }
        keys.firstNotNullOfOrNull { key -> values["uri_$key"]?.takeIf { it.isNotBlank() } }?.let { return it }
        val response = values["response"]?.split("&")?.mapNotNull { part ->
            part.split("=", limit = 2).takeIf { it.size == 2 }?.let { it[0] to it[1] }
        }?.toMap() ?: return null
        return keys.firstNotNullOfOrNull { key -> response[key]?.takeIf { it.isNotBlank() } }
    }
}
