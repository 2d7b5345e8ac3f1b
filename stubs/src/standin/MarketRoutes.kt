package standin

/** Markets, game types, results and charts. */
fun StandInServer.marketRoutes() {
}
