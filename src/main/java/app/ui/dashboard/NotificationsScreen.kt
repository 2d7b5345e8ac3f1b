/*
 * Gets the notification view model from Hilt, scoped to this navigation entry, and hands it with
 * the back callback to NotificationScreen.
 */
package app.ui.dashboard

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.screens.NotificationScreen
import com.dorvatec.sattamatka.ui.screens.notify.NotificationViewModel

/** The notifications route (the dashboard's bell). */
@Composable
fun NotificationsScreen(onBack: () -> Unit) {
    val viewModel: NotificationViewModel = hiltViewModel()
    NotificationScreen(viewModel, onBack)
}
