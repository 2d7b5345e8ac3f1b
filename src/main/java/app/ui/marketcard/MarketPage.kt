/*
 * Provides the shared market page frame and a label-and-value line. MarketPage puts a padded,
 * scrolling column under BackScaffold. It then shows exactly one of three things: a spinner while
 * loading, the error text, or the caller's content. Callers pass their own view model's loading
 * and error flags.
 */
package app.ui.marketcard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.common.BackScaffold
import theme.AppColors

/** A market page: a top bar with back, then a spinner, the error, or the content. */
@Composable
fun MarketPage(
    title: String,
    onBack: () -> Unit,
    isLoading: Boolean,
    error: String?,
    content: @Composable ColumnScope.() -> Unit,
) {
    BackScaffold(title, onBack) {
        // fillMaxSize is applied before verticalScroll, so the column takes the whole screen and
        // scrolls when its content is taller.
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = if (isLoading) Alignment.CenterHorizontally else Alignment.Start,
        ) {
            // isLoading is checked first, so an error that arrives during a load stays hidden
            // until loading ends.
            when {
                isLoading -> CircularProgressIndicator()
                error != null -> Text(error, color = AppColors.error)
                else -> content()
            }
        }
    }
}

/** A label and its value on one line. */
@Composable
fun InfoLine(label: String, value: String) {
    // SpaceBetween puts the label at the left edge and the value at the right edge of the line.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, color = AppColors.textMuted)
        Text(value, color = AppColors.textPrimary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodyLarge)
    }
}
