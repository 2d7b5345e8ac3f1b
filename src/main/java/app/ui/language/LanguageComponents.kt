/*
 * Shows the current language and a selectable list built from the view model's (code, name) pairs.
 * The entry whose code equals the current code is marked, and picking an entry passes it to
 * select. The header then updates through the current flow.
 */
@file:JvmName("LanguageComponents")

package app.ui.language

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.common.BackScaffold
import app.ui.components.OptionList
import app.ui.components.SelectableEntry
import com.dorvatec.sattamatka.ui.screens.lang.LanguageViewModel
import theme.AppColors

/** The language choice; a tap saves it at once. */
@Composable
fun LanguageScreen(viewModel: LanguageViewModel, onBack: () -> Unit) {
    val current by viewModel.current.collectAsState()
    // Maps the current code to its display name. For example, a current of "hi" with the pair
    // ("hi", "Hindi") shows Hindi. A code with no matching pair is shown raw.
    val currentName = viewModel.languages.firstOrNull { it.first == current }?.second ?: current
    BackScaffold("Language", onBack) {
        Text(
            "Current language: $currentName",
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.SemiBold,
            color = AppColors.TextPrimary,
            modifier = Modifier.padding(16.dp),
        )
        // An entry is marked when its code equals current, so with unique codes at most one entry
        // is marked.
        OptionList(
            viewModel.languages.map { (code, name) -> SelectableEntry(code, name, code == current) },
            true,
            viewModel::select,
        )
    }
}
