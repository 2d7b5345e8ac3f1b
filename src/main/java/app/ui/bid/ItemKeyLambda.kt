package app.ui.bid

/** Content type of the rows of one support contact section: the section's kind (2, 3 or 4). */
class ItemKeyLambda(val list: List<*>, val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = kind
}
