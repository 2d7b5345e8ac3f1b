package app.ui.screens.home

/**
 * Key or content type of a lazy list's item: kinds 0 and 1 (home markets), 10 (referrals) and 15
 * (starline history types) apply keyFn to the item; kind 14 (starline history keys) to its index.
 */
class MarketItemLambda(
    private val kind: Int,
    private val list: List<*>,
    private val keyFn: (Any?) -> Any?,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = (if (kind == 14) keyFn(index) else keyFn(list[index])) ?: kind
}

/** Content type of the home market rows. */
object MarketTypeLambda : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = "market"
}
