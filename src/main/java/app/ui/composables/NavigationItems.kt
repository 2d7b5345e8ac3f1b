package app.ui.composables

import androidx.compose.ui.graphics.vector.ImageVector

/** One drawer row; a true [selected] draws it in the warning colour (Logout). */
data class DrawerItem(
    val label: String,
    val icon: ImageVector,
    val route: String,
    val selected: Boolean,
)

/** One bottom-bar tab with its icons for the selected and unselected state. */
data class NavigationItem(
    val label: String,
    val route: String,
    val selectedIcon: ImageVector,
    val unselectedIcon: ImageVector,
)
