package app.ui.composables

import androidx.navigation.NavHostController

/**
 * Handles a tap in the drawer's ACCOUNT section: a route in [visibleRoutes] opens on
 * [verticalsNavigator], any other goes through [routeMap] on [navigator]; the drawer then closes.
 */
class AccountActions(
    private val visibleRoutes: Set<String>,
    private val verticalsNavigator: NavHostController,
    private val routeMap: Map<String, String>,
    private val onCloseDrawer: () -> Unit,
    private val navigator: NavHostController,
) : (String) -> Unit {
    override fun invoke(route: String) {
        if (route in visibleRoutes) {
            verticalsNavigator.navigate(route)
        } else {
            routeMap[route]?.let { navigator.navigate(it) }
        }
        onCloseDrawer()
    }
}
