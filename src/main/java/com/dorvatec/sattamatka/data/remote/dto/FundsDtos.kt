package com.dorvatec.sattamatka.data.remote.dto

import org.json.JSONObject

private fun JSONObject.doubleOrNull(name: String): Double? = if (isNull(name)) null else optDouble(name)

/** Answer to a UPI deposit submission; newBalance is present once the money is credited. */
data class UpiDepositResponse(val success: Boolean, val message: String?, val newBalance: Double?) {
    companion object {
        fun from(json: JSONObject) =
            UpiDepositResponse(json.optBoolean("success"), json.optString("message").ifBlank { null }, json.doubleOrNull("newBalance"))
    }
}

/** Answer to a deposit confirmation: finalStatus SUCCESS, PENDING or FAILED. */
data class DepositConfirmResponse(val finalStatus: String, val updatedBalance: Double?, val message: String?) {
    companion object {
        fun from(json: JSONObject) = DepositConfirmResponse(
            json.optString("finalStatus"), json.doubleOrNull("updatedBalance"), json.optString("message").ifBlank { null },
        )
    }
}

/** A PayU order, carried to the checkout page. */
data class PayUOrderResponse(
    val merchantKey: String?,
    val txnId: String?,
    val amount: String?,
    val productInfo: String?,
    val firstName: String?,
    val email: String?,
    val phone: String?,
    val sUrl: String?,
    val fUrl: String?,
    val hash: String?,
    val isTestMode: Boolean,
) {
    companion object {
        fun from(json: JSONObject) = PayUOrderResponse(
            json.optString("merchantKey"), json.optString("txnId"), json.optString("amount"),
            json.optString("productInfo"), json.optString("firstName"), json.optString("email"),
            json.optString("phone"), json.optString("surl"), json.optString("furl"), json.optString("hash"),
            json.optBoolean("isTestMode"),
        )
    }
}

/** Answer to a PayU verification: status SUCCESS, PENDING or FAILED. */
data class PayUVerifyResponse(val status: String?, val newBalance: Double?, val message: String?) {
    companion object {
        fun from(json: JSONObject) = PayUVerifyResponse(
            json.optString("status").ifBlank { null }, json.doubleOrNull("newBalance"), json.optString("message").ifBlank { null },
        )
    }
}

/** One deposit or withdrawal request of the user (type DEPOSIT or WITHDRAW). */
data class FundRequest(
    val id: String,
    val type: String,
    val amount: Double,
    val status: String,
    val method: String,
    val createdAt: String,
) {
    companion object {
        fun from(json: JSONObject) = FundRequest(
            json.getString("id"), json.getString("type"), json.getDouble("amount"), json.getString("status"),
            json.optString("method"), json.optString("createdAt"),
        )
    }
}
