package standin

/** Notifications, notices, jackpot, referrals, information and account settings. */
fun StandInServer.infoRoutes() {
}
