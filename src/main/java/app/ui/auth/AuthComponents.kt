/*
 * Draws the phone-and-password sign-in form from AuthViewModel's uiState and forwards input and
 * the Login tap to the view model. The screen leaves only through onSuccess, which an effect keyed
 * on isLoggedIn runs.
 */
@file:JvmName("AuthComponents")

package app.ui.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.dorvatec.sattamatka.ui.screens.auth.AuthViewModel
import theme.AppColors

/** Sign-in screen; a saved session, or a successful sign-in, goes straight on through onSuccess. */
@Composable
fun AuthScreen(viewModel: AuthViewModel, onSuccess: () -> Unit) {
    val state by viewModel.uiState.collectAsState()
    // Keyed on isLoggedIn, so onSuccess runs each time the flag becomes true rather than on every
    // recomposition. If the state is already logged in on first composition, it fires at once.
    LaunchedEffect(state.isLoggedIn) { if (state.isLoggedIn) onSuccess() }
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("Sign in", style = MaterialTheme.typography.headlineMedium, color = AppColors.Primary)
        OutlinedTextField(
            value = state.phone, onValueChange = viewModel::onPhoneChange,
            label = { Text("Phone number") }, singleLine = true, modifier = Modifier.fillMaxWidth(),
        )
        OutlinedTextField(
            value = state.password, onValueChange = viewModel::onPasswordChange,
            label = { Text("Password") }, singleLine = true, modifier = Modifier.fillMaxWidth(),
            visualTransformation = PasswordVisualTransformation(),
        )
        state.error?.let { Text(it, color = AppColors.error) }
        // The spinner shows while the login request runs, and the button below is disabled so
        // login cannot be called again.
        if (state.isLoading) CircularProgressIndicator()
        Button(onClick = viewModel::login, enabled = !state.isLoading, modifier = Modifier.fillMaxWidth()) {
            Text("Login")
        }
    }
}
