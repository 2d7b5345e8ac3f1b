/*
 * Shared screen pieces. BackScaffold gives each page it wraps the same primary-coloured top bar,
 * back arrow and surface background. ListStatus draws the non-content states of a server list.
 * HelpScreen, TermsScreen and AboutScreen are static pages built on BackScaffold from string
 * resources. HelpScreen keeps the open answer as a single remembered index, so at most one answer
 * shows at a time.
 */
package app.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.MenuEntry
import app.ui.components.MenuEntryRow
import com.dorvatec.sattamatka.R
import com.dorvatec.sattamatka.ui.screens.info.ListState
import theme.AppColors

/** A screen with a title bar and a back arrow. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BackScaffold(
    title: String,
    onBack: () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    // The content runs in a Column that takes the scaffold's padding, so it starts below the top
    // bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
                actions = actions,
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = AppColors.Primary,
                    titleContentColor = Color.White,
                    navigationIconContentColor = Color.White,
                    actionIconContentColor = Color.White,
                ),
            )
        },
        containerColor = AppColors.surface,
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding), content = content)
    }
}

/** Loading, error with retry, or the empty text of a server list; nothing once it has rows. */
@Composable
fun ListStatus(state: ListState<*>, emptyText: String, onRetry: () -> Unit) {
    // Draws nothing only when there are rows, nothing is loading and there is no error. A reload
    // with rows already present still shows the spinner box.
    if (!state.isLoading && state.error == null && state.items.isNotEmpty()) return
    Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
        when {
            // Loading takes priority over an error, so the spinner replaces the error text while a
            // retry runs.
            state.isLoading -> CircularProgressIndicator(color = AppColors.Primary)
            state.error != null -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(state.error, color = AppColors.error)
                TextButton(onClick = onRetry) { Text("Retry") }
            }
            else -> Text(emptyText, color = AppColors.textMuted)
        }
    }
}

/** Questions and answers; a tap opens or closes an answer. */
@Composable
fun HelpScreen(onBack: () -> Unit) {
    val questions = stringArrayResource(R.array.help_questions)
    val answers = stringArrayResource(R.array.help_answers)
    // -1 means no answer is open; holding a single index means opening one question closes the one
    // before.
    val open = remember { mutableIntStateOf(-1) }
    BackScaffold("Help", onBack) {
        LazyColumn {
            // Questions pair with answers by position, so opening a question past the end of the
            // answers array throws.
            itemsIndexed(questions.toList()) { index, question ->
                val answer = if (open.intValue == index) answers[index] else ""
                // Tapping the open question sets -1 and closes it; tapping another question sets
                // its index.
                MenuEntryRow(MenuEntry(question, answer)) { open.intValue = if (open.intValue == index) -1 else index }
            }
        }
    }
}

/**
 * The text comes from string resources, so it follows the device language where a translation
 * exists.
 */
@Composable
fun TermsScreen(onBack: () -> Unit) = TextScreen("Terms & Conditions", stringResource(R.string.terms_text), onBack)

@Composable
fun AboutScreen(onBack: () -> Unit) = TextScreen("About", stringResource(R.string.about_text), onBack)

@Composable
private fun TextScreen(title: String, text: String, onBack: () -> Unit) {
    BackScaffold(title, onBack) {
        // The Text itself scrolls, so a long text can be read in full.
        Text(
            text,
            style = MaterialTheme.typography.bodyMedium,
            color = AppColors.TextPrimary,
            modifier = Modifier.verticalScroll(rememberScrollState()).padding(16.dp),
        )
    }
}
