package com.dorvatec.sattamatka.domain.model

import org.json.JSONObject

/**
 * One way to add money, as the server lists it. paymentMode is UPI_INTENT (pay in a UPI app),
 * MANUAL_UPI, MANUAL_BANK (pay outside the app, then send the reference) or PAYU (checkout).
 */
data class DepositMethod(
    val id: String,
    val displayName: String,
    val paymentMode: String,
    val packageName: String? = null,
    val upiId: String? = null,
    val payeeName: String? = null,
    val bankName: String? = null,
    val accountHolder: String? = null,
    val accountNumber: String? = null,
    val ifscCode: String? = null,
    val autoUpiVerify: Boolean = false,
) {
    companion object {
        fun from(json: JSONObject) = DepositMethod(
            id = json.getString("id"),
            displayName = json.getString("displayName"),
            paymentMode = json.optString("paymentMode", "UPI_INTENT"),
            packageName = json.optString("packageName").ifBlank { null },
            upiId = json.optString("upiId").ifBlank { null },
            payeeName = json.optString("payeeName").ifBlank { null },
            bankName = json.optString("bankName").ifBlank { null },
            accountHolder = json.optString("accountHolder").ifBlank { null },
            accountNumber = json.optString("accountNumber").ifBlank { null },
            ifscCode = json.optString("ifscCode").ifBlank { null },
            autoUpiVerify = json.optBoolean("autoUpiVerify"),
        )
    }
}

/** Spendable balance and the part held by withdrawals still in process. */
data class WalletState(val balance: Double = 0.0, val lockedBalance: Double = 0.0)

/** Whether a withdrawal may be requested now, and the window the server allows. */
data class WithdrawTiming(
    val canRequestNow: Boolean,
    val timingDescription: String,
    val message: String,
    val globallyEnabled: Boolean,
    val disabledReason: String?,
) {
    companion object {
        /** Used when the server cannot be asked and nothing is cached: requests stay closed. */
        val FALLBACK = WithdrawTiming(false, "", "Withdrawal timing is unavailable right now", true, null)

        fun from(json: JSONObject) = WithdrawTiming(
            canRequestNow = json.optBoolean("canRequestNow"),
            timingDescription = json.optString("timingDescription"),
            message = json.optString("message"),
            globallyEnabled = json.optBoolean("globallyEnabled", true),
            disabledReason = json.optString("disabledReason").ifBlank { null },
        )
    }
}
