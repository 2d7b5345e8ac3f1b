package app.ui.dashboard

import app.ui.screens.home.Market

/** Lazy-list keys: kind 7 keys a home market by its id; kind 14 keys a starline history row by its index. */
class IndexKeyLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = if (kind == 7) (value as Market).id else value
}
