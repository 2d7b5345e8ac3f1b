/*
 * Draws a 0.5 dp horizontal rule in the divider colour at 30% opacity. Its width and placement
 * come from the caller's modifier.
 */
@file:JvmName("DividerComponents")

package app.ui.composables

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors

/** A thin line between two sections. */
@Composable
fun SectionDivider(modifier: Modifier) {
    HorizontalDivider(modifier = modifier, thickness = 0.5.dp, color = AppColors.dividerColor.copy(alpha = 0.3f))
}
