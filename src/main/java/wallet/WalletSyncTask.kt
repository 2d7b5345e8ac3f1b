/*
 * A suspend function object that runs one wallet sync. It marks the sync as started, asks the
 * repository for the balance, and on success saves it through WalletUpdater and finishes with no
 * error. On failure it finishes with the server's message or a fixed fallback text.
 */
package wallet

import com.dorvatec.sattamatka.ui.wallet.WalletSyncViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import network.ApiResult

/** One sync of the wallet with the server (WalletSyncCoroutine starts it). */
class WalletSyncTask(
    private val viewModel: WalletSyncViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.onSyncStarted()
        when (val result = viewModel.walletRepository.getBalance()) {
            is ApiResult.ApiSuccess -> {
                WalletUpdater.update(viewModel.walletRepository, result.data)
                viewModel.onSyncFinished(null)
            }
            is ApiResult.ApiFailure -> viewModel.onSyncFinished(result.message ?: "Could not reach the server")
        }
    }
}
