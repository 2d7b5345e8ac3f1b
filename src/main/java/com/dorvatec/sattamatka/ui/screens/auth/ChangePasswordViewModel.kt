/*
 * Runs two independent flows over SessionRepository, each with its own StateFlow: a
 * password-change form and the user's profile. Editing any form field clears both the error and
 * the success message. submit checks for blanks and a mismatch locally, then calls changePassword
 * in viewModelScope. loadProfile replaces the whole profile state with the server's fields or with
 * an error.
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

data class ChangePasswordUiState(
    val current: String = "",
    val new: String = "",
    val confirm: String = "",
    val isLoading: Boolean = false,
    val error: String? = null,
    val message: String? = null,
)

/**
 * isLoading defaults to true, so the profile reads as loading from creation until a loadProfile
 * call completes.
 */
data class ProfileUiState(
    val isLoading: Boolean = true,
    val name: String = "",
    val phone: String = "",
    val referralCode: String = "",
    val error: String? = null,
)

/** The account: the password change and the user's profile, both through SessionRepository. */
class ChangePasswordViewModel(private val sessionRepository: SessionRepository) : ViewModel() {
    private val _uiState = MutableStateFlow(ChangePasswordUiState())
    val uiState: StateFlow<ChangePasswordUiState> = _uiState

    private val _profile = MutableStateFlow(ProfileUiState())
    val profile: StateFlow<ProfileUiState> = _profile

    fun onCurrentChange(value: String) = _uiState.update { it.copy(current = value, error = null, message = null) }

    fun onNewChange(value: String) = _uiState.update { it.copy(new = value, error = null, message = null) }

    fun onConfirmChange(value: String) = _uiState.update { it.copy(confirm = value, error = null, message = null) }

    fun submit() {
        val state = _uiState.value
        when {
            // Blank fields are checked before the mismatch. With current empty and new differing
            // from confirm, the message asks to fill in all fields.
            state.current.isBlank() || state.new.isBlank() || state.confirm.isBlank() ->
                _uiState.update { it.copy(error = "Please fill in all fields") }
            // Exact comparison, so "abc" and "abc " count as different.
            state.new != state.confirm -> _uiState.update { it.copy(error = "New passwords do not match") }
            else -> {
                _uiState.update { it.copy(isLoading = true, error = null) }
                viewModelScope.launch {
                    // Success replaces the state with a fresh one: all three fields are emptied
                    // and only the message is kept. The default text applies only when the message
                    // key is absent. Failure restores the snapshot taken before isLoading was set,
                    // adding the error. Edits made during the request are lost.
                    _uiState.value = when (val result = sessionRepository.changePassword(state.current, state.new)) {
                        is ApiResult.ApiSuccess ->
                            ChangePasswordUiState(message = result.data.optString("message", "Password changed"))
                        is ApiResult.ApiFailure ->
                            state.copy(error = result.message ?: "Could not change the password")
                    }
                }
            }
        }
    }

    fun loadProfile() {
        viewModelScope.launch {
            // Each call overwrites the profile outright, so a failure discards any name, phone or
            // referral code loaded earlier.
            _profile.value = when (val result = sessionRepository.profile()) {
                is ApiResult.ApiSuccess -> ProfileUiState(
                    isLoading = false,
                    name = result.data.optString("name"),
                    phone = result.data.optString("phone"),
                    referralCode = result.data.optString("referralCode"),
                )
                is ApiResult.ApiFailure -> ProfileUiState(isLoading = false, error = result.message ?: "Could not load the profile")
            }
        }
    }
}
