/*
 * Shows the signed-in user's profile using the profile state that ChangePasswordViewModel exposes.
 * It requests the profile once on entry. It then shows a spinner, the error text, or three labeled
 * fields for name, phone number and referral code.
 */
package app.ui.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.common.BackScaffold
import app.ui.components.LabeledValueField
import com.dorvatec.sattamatka.ui.screens.auth.ChangePasswordViewModel
import theme.AppColors

/** The signed-in user's details from the server. */
@Composable
fun ProfileScreen(onBack: () -> Unit) {
    val viewModel: ChangePasswordViewModel = hiltViewModel()
    val profile by viewModel.profile.collectAsState()
    // Keyed on the view model, so loadProfile runs once per view model instance rather than on
    // each recomposition.
    LaunchedEffect(viewModel) { viewModel.loadProfile() }
    BackScaffold("Profile", onBack) {
        Column(Modifier.padding(16.dp)) {
            // Loading is checked before the error, so a previous error stays hidden while a reload
            // is running.
            when {
                profile.isLoading -> CircularProgressIndicator(color = AppColors.Primary)
                profile.error != null -> Text(profile.error.orEmpty(), color = AppColors.error)
                else -> {
                    // Each field's change callback is empty, so nothing typed in these fields
                    // reaches the view model.
                    LabeledValueField("Name", profile.name, false, {}, Modifier.fillMaxWidth())
                    LabeledValueField("Phone number", profile.phone, false, {}, Modifier.fillMaxWidth())
                    LabeledValueField("Referral code", profile.referralCode, false, {}, Modifier.fillMaxWidth())
                }
            }
        }
    }
}
