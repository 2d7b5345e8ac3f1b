/*
 * Wraps ApiClient calls for the wallet's money flows and turns successful JSONObject bodies into
 * typed results through the private map helper, leaving failures as they are. The balance comes
 * from WalletRepository. Deposits go through UPI orders and submissions, a manual request, or a
 * PayU order followed by verifyPayU. Withdrawals use timing, info and the request itself. The only
 * state is cachedTiming, which each successful timing answer overwrites.
 */
package com.dorvatec.sattamatka.data.remote

import api.ApiClient
import com.dorvatec.sattamatka.data.remote.dto.DepositConfirmResponse
import com.dorvatec.sattamatka.data.remote.dto.FundRequest
import com.dorvatec.sattamatka.data.remote.dto.PayUOrderResponse
import com.dorvatec.sattamatka.data.remote.dto.PayUVerifyResponse
import com.dorvatec.sattamatka.data.remote.dto.UpiDepositResponse
import com.dorvatec.sattamatka.domain.model.DepositMethod
import com.dorvatec.sattamatka.domain.model.WithdrawTiming
import network.ApiResult
import org.json.JSONObject
import repository.WalletRepository

/** Deposit, withdrawal and bank-detail calls of the wallet. */
class FundsRepository(private val api: ApiClient, private val wallet: WalletRepository) {
    /** Last timing the server gave, used when it cannot be asked. */
    var cachedTiming: WithdrawTiming? = null
        /**
         * Only withdrawTiming writes it. Callers see null until the first successful timing, then
         * the latest one, even after later failures.
         */
        private set

    /**
     * transform runs only on success; a failure is returned unchanged. Transforms that use
     * getDouble or getJSONArray throw JSONException on a missing key. A malformed success body
     * therefore throws from the suspend call instead of becoming an ApiFailure.
     */
    private inline fun <T> ApiResult<JSONObject>.map(transform: (JSONObject) -> T): ApiResult<T> = when (this) {
        is ApiResult.ApiSuccess -> ApiResult.ApiSuccess(transform(data))
        is ApiResult.ApiFailure -> this
    }

    /**
     * Delegates to the wallet repository, so the balance here and the wallet screens come from the
     * same source.
     */
    suspend fun fetchBalance(): ApiResult<Double> = wallet.getBalance()

    /** Deposit limits and methods: the JSON keeps minAmount, maxAmount and methods. */
    suspend fun depositMethods(): ApiResult<Triple<Double, Double, List<DepositMethod>>> =
        api.get("funds/deposit/methods").map { json ->
            Triple(json.getDouble("minAmount"), json.getDouble("maxAmount"), json.getJSONArray("methods").objects().map(DepositMethod::from))
        }

    /** Tells the server about a UPI payment before the user finishes it in the app. */
    suspend fun createUpiOrder(transactionId: String, amount: Double, upiApp: String?): ApiResult<JSONObject> =
        api.post("funds/deposit/upi/order", mapOf("transactionId" to transactionId, "amount" to amount, "upiApp" to upiApp))

    /**
     * The transactionId should be the one sent earlier with createUpiOrder. A missing finalStatus
     * in the answer becomes an empty string in DepositConfirmResponse.
     */
    suspend fun confirmDeposit(transactionId: String, referenceId: String, status: String): ApiResult<DepositConfirmResponse> =
        api.post("funds/deposit/confirm", mapOf("transactionId" to transactionId, "referenceId" to referenceId, "status" to status))
            .map(DepositConfirmResponse::from)

    /**
     * Posts to the same endpoint as submitUpiDeposit, but with the chosen app name instead of a
     * payee UPI id and name.
     */
    suspend fun upiDeposit(amount: Double, orderId: String, upiApp: String, description: String, note: String?): ApiResult<UpiDepositResponse> =
        api.post(
            "funds/deposit/upi",
            mapOf("amount" to amount, "orderId" to orderId, "upiApp" to upiApp, "description" to description, "note" to note),
        ).map(UpiDepositResponse::from)

    /**
     * Reuses the funds/deposit/upi endpoint with remapped keys: referenceToken is sent as orderId
     * and referenceId as description. For example, token "T1" and reference "R9" go out as orderId
     * "T1" and description "R9".
     */
    suspend fun submitUpiDeposit(
        amount: Double, upiId: String, payeeName: String, referenceToken: String, referenceId: String?,
    ): ApiResult<UpiDepositResponse> =
        api.post(
            "funds/deposit/upi",
            mapOf("amount" to amount, "orderId" to referenceToken, "upiId" to upiId, "payeeName" to payeeName, "description" to referenceId),
        ).map(UpiDepositResponse::from)

    /** A manual deposit (paid outside the app) for the server's staff to check. */
    suspend fun requestDeposit(amount: Double, upiId: String, payeeName: String, note: String): ApiResult<JSONObject> =
        api.post("funds/deposit/request", mapOf("amount" to amount, "upiId" to upiId, "payeeName" to payeeName, "note" to note))

    /**
     * The order's txnId, amount and hash are what verifyPayU later sends back once
     * PayUWebViewActivity returns them.
     */
    suspend fun createPayUOrder(amount: Double): ApiResult<PayUOrderResponse> =
        api.post("funds/payu/order", mapOf("amount" to amount)).map(PayUOrderResponse::from)

    /**
     * amount is a String, the same type as PayUOrderResponse.amount and the extra the checkout
     * returns. The value therefore goes back as the text the server issued.
     */
    suspend fun verifyPayU(txnId: String, amount: String, hash: String, payuId: String?): ApiResult<PayUVerifyResponse> =
        api.post("funds/payu/verify", mapOf("txnId" to txnId, "amount" to amount, "hash" to hash, "payuId" to payuId))
            .map(PayUVerifyResponse::from)

    /**
     * The refresh flag is sent as a query value. Only a successful answer reaches also and
     * replaces cachedTiming, so a failure keeps the earlier timing.
     */
    suspend fun withdrawTiming(forceRefresh: Boolean): ApiResult<WithdrawTiming> =
        api.get("funds/withdraw/timing", mapOf("refresh" to forceRefresh)).map { WithdrawTiming.from(it).also { t -> cachedTiming = t } }

    /**
     * Same request as withdrawTiming under another name, so it updates cachedTiming the same way.
     */
    suspend fun fetch(forceRefresh: Boolean): ApiResult<WithdrawTiming> = withdrawTiming(forceRefresh)

    /** Withdraw minimum and methods: the JSON keeps minAmount and methods. */
    suspend fun withdrawInfo(): ApiResult<JSONObject> = api.get("funds/withdraw/info")

    /**
     * destination is sent as one nested map under the destination key, next to amount and method.
     */
    suspend fun withdraw(amount: Double, method: String, destination: Map<String, String>): ApiResult<JSONObject> =
        api.post("funds/withdraw", mapOf("amount" to amount, "method" to method, "destination" to destination))

    /**
     * Every element of items must carry id, type, amount and status, or FundRequest.from throws.
     * method and createdAt may be absent.
     */
    suspend fun requests(): ApiResult<List<FundRequest>> =
        api.get("funds/requests").map { json -> json.getJSONArray("items").objects().map(FundRequest::from) }

    suspend fun bankDetails(): ApiResult<JSONObject> = api.get("funds/bank-details")

    /**
     * The given map is posted as the whole body, so its keys are exactly what the server receives.
     */
    suspend fun saveBankDetails(details: Map<String, String>): ApiResult<JSONObject> = api.post("funds/bank-details", details)
}

/**
 * Walks indices 0 until length, so an empty array yields an empty list. getJSONObject throws if an
 * element is not an object.
 */
private fun org.json.JSONArray.objects(): List<JSONObject> = (0 until length()).map { getJSONObject(it) }
