package app.ui.components

/** One bid waiting to be sent: its game type, number and amount. */
data class PendingBid(val gameType: String, val number: String, val amount: Double)

/** State of a bid screen: the entry being typed, the pending bids and the outcome of the last action. */
data class BidScreenState(
    val gameType: String = "single",
    val number: String = "",
    val secondNumber: String = "",
    val amount: String = "",
    val pending: List<PendingBid> = emptyList(),
    val minBid: Double = 0.0,
    val isLoading: Boolean = false,
    val error: String? = null,
    val message: String? = null,
) {
    val total: Double get() = pending.sumOf { it.amount }
}
