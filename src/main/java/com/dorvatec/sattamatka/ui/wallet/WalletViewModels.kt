/*
 * WalletViewModel passes on the repository's shared balance flow. WalletSyncViewModel starts a
 * WalletSyncCoroutine on viewModelScope and shows the sync through two flows, syncing and error.
 * onSyncStarted and onSyncFinished set both flows as a pair.
 */
package com.dorvatec.sattamatka.ui.wallet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvatec.sattamatka.WalletSyncCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import repository.WalletRepository

/** The wallet balance as every screen shares it. */
class WalletViewModel(walletRepository: WalletRepository) : ViewModel() {
    /**
     * This is the repository's flow object itself, so every screen that reads it sees a balance
     * saved anywhere.
     */
    val balance: StateFlow<Double> = walletRepository.balance
}

/** Fetches the balance from the server; the shared wallet then shows it everywhere. */
class WalletSyncViewModel(val walletRepository: WalletRepository) : ViewModel() {
    private val _syncing = MutableStateFlow(false)
    val syncing: StateFlow<Boolean> = _syncing
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error

    @Suppress("UNCHECKED_CAST")
    fun sync() {
        // WalletSyncCoroutine gets this view model and null, and is cast to the suspend-block type
        // that launch expects. It runs in viewModelScope, so it is cancelled when the view model
        // is cleared.
        viewModelScope.launch(block = WalletSyncCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    fun onSyncStarted() {
        _syncing.value = true
        // Clears any earlier message when a new attempt starts.
        _error.value = null
    }

    fun onSyncFinished(error: String?) {
        _syncing.value = false
        // A null error leaves no message showing after syncing ends.
        _error.value = error
    }
}
