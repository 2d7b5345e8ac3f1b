package standin

/** Bids, bid history, wins and passbook. */
fun StandInServer.bidRoutes() {
}
