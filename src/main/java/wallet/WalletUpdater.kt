package wallet

import repository.WalletRepository

/** Puts a balance the server reported into the wallet every screen shows. */
object WalletUpdater {
    fun update(wallet: WalletRepository, balance: Double) = wallet.saveBalance(balance)
}
