package standin

/** Starline slots, bets and history. */
fun StandInServer.starlineRoutes() {
}
