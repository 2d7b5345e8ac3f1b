@file:JvmName("MainContent")

package app.ui.main

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import app.navigation.AppNavHost
import app.ui.screens.LocalAppNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.dorvatec.sattamatka.AuthResultCollector
import session.SessionEvents

/** The app's root: the navigation graph, with session events collected for as long as it shows. */
@Composable
fun AppContent(navController: NavHostController, sessionEvents: SessionEvents) {
    val context = LocalContext.current
    val message = remember { mutableStateOf<String?>(null) }
    val loading = remember { mutableStateOf(false) }
    LaunchedEffect(sessionEvents) {
        // Collected on the main thread: the collector toasts and navigates.
        withContext(Dispatchers.Main) {
            sessionEvents.events.collect(AuthResultCollector(context, navController, message, loading))
        }
    }
    // Screens reached from inside the dashboard (jackpot, notices) navigate the top-level graph through it.
    CompositionLocalProvider(LocalAppNavigator provides navController) { AppNavHost(navController) }
    if (message.value != null) {
        AlertDialog(
            onDismissRequest = { message.value = null },
            confirmButton = { TextButton(onClick = { message.value = null }) { Text("OK") } },
            text = { Text(message.value.orEmpty()) },
        )
    }
}
