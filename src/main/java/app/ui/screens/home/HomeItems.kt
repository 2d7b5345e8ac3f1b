@file:JvmName("HomeItems")

package app.ui.screens.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.AppColors

/** The market list's error, with a retry that reloads it. */
@Composable
fun MarketErrorRow(state: State<*>) {
    val uiState = state.value as MarketCardUiState
    Column(
        Modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(uiState.error.orEmpty(), color = AppColors.error, textAlign = TextAlign.Center)
        Button(onClick = uiState.retry) { Text("Retry") }
    }
}
