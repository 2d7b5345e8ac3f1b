package referral

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel

/** Refer & Earn from its route or the drawer. */
@Composable
fun ReferralScreen(onBack: () -> Unit) {
    app.ui.referral.ReferralScreen(onBack, hiltViewModel())
}
