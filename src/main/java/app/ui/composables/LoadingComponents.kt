/*
 * Shows an indeterminate spinner in the accent colour, centred in a full-width box padded 16 dp.
 * The caller's modifier comes first in the chain, so its own size and padding apply outside that
 * box.
 */
@file:JvmName("LoadingComponents")

package app.ui.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors

/** A centred progress spinner. */
@Composable
fun LoadingIndicator(modifier: Modifier) {
    Box(modifier = modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = AppColors.Accent)
    }
}
