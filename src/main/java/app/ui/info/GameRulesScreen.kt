/*
 * Shows the rules text that GameRateViewModel fetches, with a spinner until it arrives.
 * hiltViewModel gives a view model scoped to the current navigation entry. The screen asks for the
 * rules once when it enters composition. It then shows the rules flow's value as scrollable text
 * as soon as that value is not null.
 */
package app.ui.info

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.common.BackScaffold
import com.dorvatec.sattamatka.ui.screens.info.GameRateViewModel
import theme.AppColors

/** The game rules as the server words them. */
@Composable
fun GameRulesScreen(onBack: () -> Unit) {
    val viewModel: GameRateViewModel = hiltViewModel()
    val rules by viewModel.rules.collectAsState()
    // Keyed on the view model, so loadRules runs once per view model instance rather than on every
    // recomposition.
    LaunchedEffect(viewModel) { viewModel.loadRules() }
    BackScaffold("Game Rules", onBack) {
        // Copied to a local because a delegated property cannot be smart-cast after the null
        // check.
        val text = rules
        // Null means not loaded yet. Any non-null string, even a blank one, replaces the spinner
        // with text.
        if (text == null) {
            CircularProgressIndicator(color = AppColors.Primary, modifier = Modifier.padding(24.dp))
        } else {
            // The scroll modifier comes before the padding, so the padding scrolls along with the
            // text.
            Text(
                text,
                style = MaterialTheme.typography.bodyMedium,
                color = AppColors.TextPrimary,
                modifier = Modifier.verticalScroll(rememberScrollState()).padding(16.dp),
            )
        }
    }
}
