package com.dorvatec.sattamatka.ui.screens.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import network.ApiResult
import repository.SessionRepository
import repository.WalletRepository
import session.SessionManager

/** The dashboard's user, wallet balance and How to Play link. */
class DashboardViewModel(
    private val sessionRepository: SessionRepository,
    private val walletRepository: WalletRepository,
    private val sessionManager: SessionManager,
) : ViewModel() {
    val userName: String get() = sessionManager.userName
    val phone: String get() = sessionManager.phone

    /** The app-wide balance; refreshed from the server when the dashboard opens. */
    val balance: StateFlow<Double> = walletRepository.balance

    private val _howToPlayUrl = MutableStateFlow<String?>(null)

    /** Null or blank hides the drawer's How to Play item. */
    val howToPlayUrl: StateFlow<String?> = _howToPlayUrl.asStateFlow()

    init {
        viewModelScope.launch { walletRepository.getBalance() }
        viewModelScope.launch {
            (sessionRepository.settings() as? ApiResult.ApiSuccess)?.let {
                _howToPlayUrl.value = it.data.optString("howToPlayUrl").ifBlank { null }
            }
        }
    }

    /** Ends the session at the server, then clears it on the device whatever the server says. */
    suspend fun logout() {
        sessionRepository.logout()
        sessionManager.clear()
    }
}
