/*
 * Shows one option as a filter chip that calls onClick when tapped. When selected, the chip is
 * drawn in AppColors.Primary with its label in AppColors.card; the caller decides which chip is
 * selected.
 */
@file:JvmName("BidOptionComponents")

package com.dorvatec.sattamatka.ui.screens.bid

import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import theme.AppColors

/** A choosable option, such as a game type. */
@Composable
fun BidOption(label: String, selected: Boolean, onClick: () -> Unit) {
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = { Text(label) },
        colors = FilterChipDefaults.filterChipColors(
            selectedContainerColor = AppColors.Primary,
            selectedLabelColor = AppColors.card,
        ),
    )
}
