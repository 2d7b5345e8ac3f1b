package standin

/** Deposits, withdrawals, bank details and wallet. */
fun StandInServer.fundsRoutes() {
}
