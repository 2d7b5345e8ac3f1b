package local

import kotlinx.coroutines.flow.MutableStateFlow
import storage.AppStorage

/** Last known values kept on the device, shown before the server answers. */
class LocalDataSource(private val storage: AppStorage) {
    /** Shared by every WalletRepository, so a change shows on every screen. */
    val balance = MutableStateFlow(storage.balance)

    fun saveBalance(value: Double) {
        storage.balance = value
        balance.value = value
    }
}
