// Part of the stand-in for the game's server (not rebuilt here): the calls of one area, answered from the in-memory state.
package standin

import java.security.MessageDigest
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import org.json.JSONArray
import org.json.JSONObject

/**
 * Deposits, withdrawals and bank details. Payments are recorded in "fundRequests" (type DEPOSIT
 * or WITHDRAW); a deposit is credited only once [markPaid] has marked its id paid, as the payment
 * provider's confirmation would.
 */
fun StandInServer.fundsRoutes() {
    route("GET", "funds/deposit/methods") { req ->
        req.user
        val config = data.getJSONObject("depositMethods")
        JSONObject().put("minAmount", config.getDouble("minAmount")).put("maxAmount", config.getDouble("maxAmount"))
            .put("methods", config.getJSONArray("methods"))
    }
    // A UPI payment about to be made in a UPI app.
    route("POST", "funds/deposit/upi/order") { req ->
        val deposit = deposit(req, req.string("transactionId"), "UPI")
        JSONObject().put("transactionId", deposit.getString("id")).put("status", deposit.getString("status"))
    }
    // The UPI app reported success: the payment is credited if it arrived, else it stays pending.
    route("POST", "funds/deposit/confirm") { req ->
        val deposit = depositsOf(req).firstOrNull { it.getString("id") == req.string("transactionId") }
            ?: throw HttpError(400, "Unknown transaction")
        deposit.put("reference", req.string("referenceId"))
        if (creditIfPaid(req.user, deposit)) {
            JSONObject().put("finalStatus", "SUCCESS").put("updatedBalance", req.user.getDouble("balance"))
                .put("message", "₹${deposit.getDouble("amount").toInt()} added to your wallet")
        } else {
            JSONObject().put("finalStatus", "PENDING").put("message", "Payment submitted for verification")
        }
    }
    // A UPI deposit submitted for checking (the app's result was pending or unclear).
    route("POST", "funds/deposit/upi") { req ->
        val deposit = deposit(req, req.string("orderId"), "UPI")
        if (creditIfPaid(req.user, deposit)) {
            JSONObject().put("success", true).put("newBalance", req.user.getDouble("balance"))
                .put("message", "₹${deposit.getDouble("amount").toInt()} added to your wallet")
        } else {
            JSONObject().put("success", false).put("message", "Payment not received yet. It is added once the bank confirms it.")
        }
    }
    // Paid outside the app: staff check the reference before crediting.
    route("POST", "funds/deposit/request") { req ->
        if (req.string("note").isBlank()) throw HttpError(400, "Enter the payment reference")
        val deposit = deposit(req, "DEP${newId()}", "MANUAL")
        deposit.put("reference", req.string("note"))
        JSONObject().put("id", deposit.getString("id")).put("message", "Deposit request submitted")
    }
    route("POST", "funds/payu/order") { req ->
        val user = req.user
        val deposit = deposit(req, "PAYU${newId()}", "PAYU")
        val amount = String.format("%.2f", deposit.getDouble("amount"))
        // The hash is SHA-256 over a fixed key, the id, the amount and the phone, and only
        // funds/payu/verify below checks it. PayU itself expects a SHA-512 hash over the merchant
        // key, transaction id, amount, product info, first name, email and the merchant's salt, so
        // a real PayU checkout would reject this one.
        val hash = sha256("standin-key|${deposit.getString("id")}|$amount|${user.getString("phone")}")
        deposit.put("hash", hash)
        JSONObject().put("merchantKey", "standin-key").put("txnId", deposit.getString("id")).put("amount", amount)
            .put("productInfo", "Wallet Top-up").put("firstName", user.getString("name")).put("email", "")
            .put("phone", user.getString("phone")).put("surl", "https://standin/payu/success")
            .put("furl", "https://standin/payu/failure").put("hash", hash).put("isTestMode", true)
    }
    route("POST", "funds/payu/verify") { req ->
        val deposit = depositsOf(req).firstOrNull { it.getString("id") == req.string("txnId") }
        if (deposit == null || deposit.optString("hash") != req.string("hash")) {
            return@route JSONObject().put("status", "FAILED").put("message", "Payment could not be verified")
        }
        if (creditIfPaid(req.user, deposit)) {
            JSONObject().put("status", "SUCCESS").put("newBalance", req.user.getDouble("balance"))
                .put("message", "₹${deposit.getDouble("amount").toInt()} added to your wallet")
        } else {
            JSONObject().put("status", "PENDING").put("message", "Payment is being verified. Please wait.")
        }
    }
    route("GET", "funds/withdraw/timing") { req ->
        req.user
        val timing = withdrawTiming()
        JSONObject().put("canRequestNow", timing.first).put("timingDescription", timing.second).put("message", timing.third)
            .put("globallyEnabled", data.getJSONObject("withdrawTiming").getBoolean("enabled"))
            .put("disabledReason", data.getJSONObject("withdrawTiming").optString("disabledReason"))
    }
    route("GET", "funds/withdraw/info") { req ->
        req.user
        val config = data.getJSONObject("withdrawTiming")
        JSONObject().put("minAmount", config.getDouble("minAmount")).put("methods", config.getJSONArray("methods"))
    }
    route("POST", "funds/withdraw") { req ->
        val user = req.user
        val config = data.getJSONObject("withdrawTiming")
        val amount = req.double("amount")
        val method = req.string("method")
        val destination = req.body.optJSONObject("destination") ?: JSONObject()
        val (open, window, _) = withdrawTiming()
        when {
            !config.getBoolean("enabled") -> throw HttpError(400, config.optString("disabledReason").ifBlank { "Withdrawals are disabled" })
            !open -> throw HttpError(400, "Withdrawals are allowed between $window")
            amount < config.getDouble("minAmount") -> throw HttpError(400, "Minimum withdrawal is ₹${config.getDouble("minAmount").toInt()}")
            amount > user.getDouble("balance") -> throw HttpError(400, "Insufficient balance")
            method !in config.getJSONArray("methods").let { a -> List(a.length()) { a.getString(it) } } ->
                throw HttpError(400, "Unknown withdrawal method")
            method == "BANK" && destination.optString("accountNumber").isBlank() -> throw HttpError(400, "Account number is required")
            method != "BANK" && destination.optString("upiId").isBlank() -> throw HttpError(400, "UPI ID is required")
        }
        // The amount leaves the balance at once and is held until the request is paid or refused.
        user.put("balance", user.getDouble("balance") - amount)
        val request = record(user, "WD${newId()}", "WITHDRAW", amount, method, "PENDING").put("destination", destination)
        JSONObject().put("id", request.getString("id")).put("status", "PENDING").put("message", "Withdrawal request submitted")
    }
    route("GET", "funds/requests") { req ->
        val phone = req.user.getString("phone")
        JSONArray(list("fundRequests").objects().filter { it.getString("phone") == phone }.reversed().map {
            JSONObject().put("id", it.getString("id")).put("type", it.getString("type")).put("amount", it.getDouble("amount"))
                .put("status", it.getString("status")).put("method", it.getString("method")).put("createdAt", it.getString("createdAt"))
        })
    }
    route("GET", "funds/bank-details") { req ->
        bankDetails().optJSONObject(req.user.getString("phone")) ?: JSONObject()
    }
    route("POST", "funds/bank-details") { req ->
        val method = req.string("paymentMethod")
        val saved = JSONObject().put("paymentMethod", method)
        listOf("accountHolderName", "accountNumber", "ifscCode", "bankName", "upiId").forEach { saved.put(it, req.string(it).trim()) }
        when {
            method == "Bank" && listOf("accountHolderName", "accountNumber", "ifscCode", "bankName").any { saved.getString(it).isEmpty() } ->
                throw HttpError(400, "Fill in every bank field")
            method == "Bank" && !Regex("^[A-Z]{4}0[A-Z0-9]{6}$").matches(saved.getString("ifscCode")) -> throw HttpError(400, "Invalid IFSC code")
            method == "UPI" && !saved.getString("upiId").contains("@") -> throw HttpError(400, "Invalid UPI ID")
            method != "Bank" && method != "UPI" -> throw HttpError(400, "Unknown payment method")
        }
        bankDetails().put(req.user.getString("phone"), saved)
        JSONObject().put("message", "Bank details saved")
    }
}

/** What the payment provider would report: the payment with this id has arrived. */
fun StandInServer.markPaid(id: String) = synchronized(this) { list("paidPayments").put(id) }

private fun StandInServer.bankDetails(): JSONObject =
    data.optJSONObject("bankDetails") ?: JSONObject().also { data.put("bankDetails", it) }

private fun StandInServer.depositsOf(req: Request): List<JSONObject> {
    val phone = req.user.getString("phone")
    return list("fundRequests").objects().filter { it.getString("phone") == phone && it.getString("type") == "DEPOSIT" }
}

/** The user's deposit [id], recorded as pending with the request's amount when new. */
private fun StandInServer.deposit(req: Request, id: String, method: String): JSONObject {
    if (id.isBlank()) throw HttpError(400, "Missing transaction id")
    depositsOf(req).firstOrNull { it.getString("id") == id }?.let { return it }
    val limits = data.getJSONObject("depositMethods")
    val amount = req.double("amount")
    if (amount < limits.getDouble("minAmount")) throw HttpError(400, "Minimum deposit is ₹${limits.getDouble("minAmount").toInt()}")
    if (amount > limits.getDouble("maxAmount")) throw HttpError(400, "Maximum deposit is ₹${limits.getDouble("maxAmount").toInt()}")
    return record(req.user, id, "DEPOSIT", amount, method, "PENDING")
}

private fun StandInServer.record(user: JSONObject, id: String, type: String, amount: Double, method: String, status: String): JSONObject {
    val entry = JSONObject().put("id", id).put("phone", user.getString("phone")).put("type", type).put("amount", amount)
        .put("method", method).put("status", status)
        .put("createdAt", LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd MMM yyyy, hh:mm a")))
    list("fundRequests").put(entry)
    return entry
}

/** Credits a pending deposit once, if the provider marked it paid. */
private fun StandInServer.creditIfPaid(user: JSONObject, deposit: JSONObject): Boolean {
    if (deposit.getString("status") == "SUCCESS") return true
    val paid = list("paidPayments").let { a -> (0 until a.length()).any { a.getString(it) == deposit.getString("id") } }
    if (!paid) return false
    deposit.put("status", "SUCCESS")
    user.put("balance", user.getDouble("balance") + deposit.getDouble("amount"))
    return true
}

/** Whether the withdrawal window is open now, the window, and the user's message. */
private fun StandInServer.withdrawTiming(): Triple<Boolean, String, String> {
    val config = data.getJSONObject("withdrawTiming")
    val open = config.getString("openTime")
    val close = config.getString("closeTime")
    val now = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"))
    val isOpen = config.getBoolean("enabled") && now >= open && now <= close
    val message = if (isOpen) "You can request a withdrawal until $close" else "Withdrawals are closed now. They open at $open"
    return Triple(isOpen, "$open-$close", message)
}

private fun sha256(text: String): String =
    MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
