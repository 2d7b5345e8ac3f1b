package app.ui.bid

import app.ui.components.PendingBid

/** Content type of a pending-bid row: its game type. */
object BidRowKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = (item as PendingBid).gameType
}
