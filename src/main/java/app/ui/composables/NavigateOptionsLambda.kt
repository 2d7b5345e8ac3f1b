package app.ui.composables

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

/**
 * Navigation options. Kind 0 switches dashboard tabs: back to the start destination with its
 * state saved, one copy of each tab. Kind 4 returns to sign-in: the whole back stack is popped,
 * so Back does not lead into the app again.
 */
class NavigateOptionsLambda(
    private val navController: NavHostController,
    private val kind: Int,
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        if (kind == 4) {
            builder.popUpTo(navController.graph.id) { inclusive = true }
            builder.launchSingleTop = true
        } else {
            builder.popUpTo(navController.graph.findStartDestination().id) { saveState = true }
            builder.launchSingleTop = true
            builder.restoreState = true
        }
    }
}
