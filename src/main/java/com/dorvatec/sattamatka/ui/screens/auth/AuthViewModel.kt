/*
 * Keeps the sign-in form in one StateFlow and changes it only with copy, so each edit emits a new
 * AuthUiState. Typing in either field clears the error. login validates locally, sets isLoading,
 * then calls SessionRepository in viewModelScope. On success the token, name, phone and expiry
 * from the answer are saved through SessionManager and isLoggedIn becomes true. On failure the
 * server's message, or a default, becomes the error.
 */
package com.dorvatec.sattamatka.ui.screens.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.ApiResult
import repository.SessionRepository
import session.SessionManager

data class AuthUiState(
    val phone: String = "",
    val password: String = "",
    val isLoading: Boolean = false,
    val error: String? = null,
    val isLoggedIn: Boolean = false,
)

/** Sign-in: checks the fields, asks the server, saves the session. */
class AuthViewModel(
    private val sessionRepository: SessionRepository,
    private val sessionManager: SessionManager,
) : ViewModel() {
    /**
     * isLoggedIn starts from SessionManager's check, so the state already reads true before any
     * login call when a valid session exists.
     */
    private val _uiState = MutableStateFlow(AuthUiState(isLoggedIn = sessionManager.hasValidSession()))
    val uiState: StateFlow<AuthUiState> = _uiState

    fun onPhoneChange(value: String) = _uiState.update { it.copy(phone = value, error = null) }

    fun onPasswordChange(value: String) = _uiState.update { it.copy(password = value, error = null) }

    fun login() {
        // Read once. The coroutine below sends these phone and password values even if the fields
        // change while the request runs.
        val state = _uiState.value
        when {
            // Phone is checked first, so with both fields blank only the phone message appears.
            state.phone.isBlank() -> _uiState.update { it.copy(error = "Please enter your phone number") }
            state.password.isBlank() -> _uiState.update { it.copy(error = "Please enter your password") }
            else -> {
                _uiState.update { it.copy(isLoading = true, error = null) }
                viewModelScope.launch {
                    // Only the phone is trimmed; the password is sent exactly as typed, spaces
                    // included.
                    when (val result = sessionRepository.login(state.phone.trim(), state.password)) {
                        is ApiResult.ApiSuccess -> {
                            // user and token are required, because the get methods throw when they
                            // are absent. name, phone and expiresAt fall back to empty text and 0
                            // through the opt methods.
                            val user = result.data.getJSONObject("user")
                            sessionManager.saveSession(
                                result.data.getString("token"), user.optString("name"),
                                user.optString("phone"), result.data.optLong("expiresAt"),
                            )
                            // The typed phone and password stay in the state; only isLoading and
                            // isLoggedIn change.
                            _uiState.update { it.copy(isLoading = false, isLoggedIn = true) }
                        }
                        is ApiResult.ApiFailure -> _uiState.update {
                            it.copy(isLoading = false, error = result.message ?: "Login failed")
                        }
                    }
                }
            }
        }
    }
}
