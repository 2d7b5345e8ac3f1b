package com.dorvatec.sattamatka

import androidx.navigation.NavHostController

/** Handles a tap in the drawer's GAME VERTICALS section: opens the route, then closes the drawer. */
class GameVerticalsAction(
    private val navigator: NavHostController,
    private val onCloseDrawer: () -> Unit,
) : (String) -> Unit {
    override fun invoke(route: String) {
        navigator.navigate(route)
        onCloseDrawer()
    }
}
