package standin

/** Refer & Earn: the user's code, stats and referrals, page by page. */
fun StandInServer.referralRoutes() {
}
