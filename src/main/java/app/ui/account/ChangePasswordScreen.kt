/*
 * Shows a password-change form whose field text, messages and loading flag all come from
 * ChangePasswordViewModel's uiState. Each keystroke goes to the view model's change handlers and
 * the button calls submit, so the screen keeps no state of its own and does no checking itself.
 */
package app.ui.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.common.BackScaffold
import com.dorvatec.sattamatka.ui.screens.auth.ChangePasswordViewModel
import theme.AppColors

/** Current, new and repeated password; the server makes the change. */
@Composable
fun ChangePasswordScreen(onBack: () -> Unit) {
    // hiltViewModel scopes the view model to the current navigation entry, so typed text outlives
    // recomposition and configuration changes.
    val viewModel: ChangePasswordViewModel = hiltViewModel()
    val state by viewModel.uiState.collectAsState()
    BackScaffold("Change Password", onBack) {
        // The column scrolls so all three fields and the button stay reachable on short screens.
        Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            PasswordField("Current password", state.current, viewModel::onCurrentChange)
            PasswordField("New password", state.new, viewModel::onNewChange)
            PasswordField("Confirm new password", state.confirm, viewModel::onConfirmChange)
            // The error and the success message are each drawn only when non-null; if the state
            // holds both, both show.
            state.error?.let { Text(it, color = AppColors.error) }
            state.message?.let { Text(it, color = AppColors.success) }
            if (state.isLoading) CircularProgressIndicator(color = AppColors.Primary)
            // The button is disabled while a request is in flight, so repeated taps cannot call
            // submit again.
            Button(onClick = viewModel::submit, enabled = !state.isLoading, modifier = Modifier.fillMaxWidth()) {
                Text("Update Password")
            }
        }
    }
}

@Composable
private fun PasswordField(label: String, value: String, onValueChange: (String) -> Unit) {
    // The field is single-line and masked on screen; onValueChange still receives the real text.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        singleLine = true,
        visualTransformation = PasswordVisualTransformation(),
        modifier = Modifier.fillMaxWidth(),
    )
}
