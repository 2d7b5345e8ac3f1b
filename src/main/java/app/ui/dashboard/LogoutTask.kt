package app.ui.dashboard

import app.ui.actions.ActionCallback
import com.dorvatec.sattamatka.ui.screens.dashboard.DashboardViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Signs out at the server and on the device, then runs [onDone] on the main thread. */
class LogoutTask(
    private val viewModel: DashboardViewModel,
    private val onDone: ActionCallback,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.logout()
        withContext(Dispatchers.Main) { onDone() }
    }
}
