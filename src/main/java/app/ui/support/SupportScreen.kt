/*
 * Lists the support contacts from SupportViewModel and opens each one with an implicit intent. A
 * row of buttons above the list leads to four other pages through the app navigator. ListStatus
 * reports the list's status, with load as the retry. The contacts then render either as
 * InfoSectionActions sections or as plain ActionEntryRow rows.
 */
package app.ui.support

import app.ui.screens.LocalAppNavigator
import app.navigation.Screen
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Row
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.common.BackScaffold
import app.ui.common.ListStatus
import app.ui.components.ActionEntry
import app.ui.components.ActionEntryRow
import app.ui.composables.InfoSectionActions
import com.dorvatec.sattamatka.ui.screens.support.SupportViewModel

/**
 * Support contacts; each opens its app (dialer, WhatsApp, mail). Two of each kind show as the
 * three-section list, any other set as one plain list.
 */
@Composable
fun SupportScreen(onBack: () -> Unit) {
    val viewModel: SupportViewModel = hiltViewModel()
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current
    val contacts = state.items
    val navigator = LocalAppNavigator.current
    BackScaffold("Support", onBack) {
        // The account and information pages of the top-level graph.
        Row {
            listOf(Screen.Profile to "Profile", Screen.Help to "Help", Screen.Terms to "Terms", Screen.About to "About")
                .forEach { (screen, label) -> TextButton(onClick = { navigator?.navigate(screen.route) }) { Text(label) } }
        }
        ListStatus(state, "No contacts", viewModel::load)
        // Every type in SupportViewModel.TYPES must occur exactly twice; with the size check of 6
        // below, any extra contact of another kind sends the list to the plain layout.
        val sectioned = SupportViewModel.TYPES.all { type -> contacts.count { it.type == type } == 2 }
        if (sectioned && contacts.size == 6) {
            // open(i) returns a no-argument click handler bound to contacts[i], so each of the six
            // handlers opens one fixed position.
            val open = { index: Int -> { openContact(context, contacts[index]) } }
            // Keyed on contacts, so the sections are rebuilt only when a different list arrives,
            // not on every recomposition.
            val sections = remember(contacts) {
                InfoSectionActions(contacts, open(0), open(1), open(2), open(3), open(4), open(5))
            }
            LazyColumn { sections(this) }
        } else {
            LazyColumn {
                items(contacts) { contact -> ActionEntryRow(contact) { openContact(context, contact) } }
            }
        }
    }
}

private fun openContact(context: Context, contact: ActionEntry) {
    // The URI follows the type. A phone dials through tel:. A whatsapp value keeps only its digits
    // in a wa.me link, so "+1 (555) 010-0199" becomes 15550100199. Any other type becomes mailto:.
    val uri = when (contact.type) {
        "phone" -> "tel:${contact.value}"
        "whatsapp" -> "https://wa.me/${contact.value.filter(Char::isDigit)}"
        else -> "mailto:${contact.value}"
    }
    // ACTION_DIAL opens the dialer without placing a call. Only the type "email" gets SENDTO;
    // other unknown types send their mailto: URI with ACTION_VIEW.
    val action = when (contact.type) {
        "phone" -> Intent.ACTION_DIAL
        "email" -> Intent.ACTION_SENDTO
        else -> Intent.ACTION_VIEW
    }
    // If no installed app handles the intent, startActivity throws ActivityNotFoundException, and
    // a short toast naming the value is shown instead of a crash.
    try {
        context.startActivity(Intent(action, Uri.parse(uri)))
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(context, "No app can open ${contact.value}", Toast.LENGTH_SHORT).show()
    }
}
