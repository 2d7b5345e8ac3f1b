package app.ui.screens.starline

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import starline.StarlineFooter

/** Paging of the starline history list, as NavigateAction reads it. */
data class StarlineUiState(val hasMore: Boolean = false, val isLoading: Boolean = false)

/** Content type of a starline history row. */
object StarlineTypeLambda : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = "starline_history"
}

object StarlineSingletons {
    val footerItem: @Composable LazyItemScope.() -> Unit = { StarlineFooter() }
}
