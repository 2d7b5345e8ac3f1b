package app.ui.actions

import androidx.navigation.NavHostController
import app.navigation.Screen
import app.ui.composables.NavigateOptionsLambda

/** After logout, goes to sign-in with the back stack cleared. */
class ActionCallback(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(Screen.Auth.route, NavigateOptionsLambda(navController, 4))
    }
}
