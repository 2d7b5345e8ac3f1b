package repository

import api.ApiClient
import kotlinx.coroutines.flow.StateFlow
import local.LocalDataSource
import network.ApiResult

/** Wallet balance from the server, cached on the device and shared across screens. */
class WalletRepository(private val api: ApiClient, private val local: LocalDataSource) {
    val balance: StateFlow<Double> = local.balance

    suspend fun getBalance(): ApiResult<Double> = when (val result = api.get("wallet/balance")) {
        is ApiResult.ApiSuccess -> ApiResult.ApiSuccess(result.data.getDouble("balance").also { saveBalance(it) })
        is ApiResult.ApiFailure -> result
    }

    fun saveBalance(balance: Double) = local.saveBalance(balance)
}
