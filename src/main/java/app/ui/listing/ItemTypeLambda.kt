package app.ui.listing

/** Content type of a lazy-list row: typeOf applied to the row's item (kind 4 is the pending-bid list). */
class ItemTypeLambda(val kind: Int, val typeOf: (Any?) -> Any?, val list: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = typeOf(list[index])
}
