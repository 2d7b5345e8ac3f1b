/*
 * Adapts StarlineRows.StarlineLoadMore to a lazy list's three-argument item lambda. invoke casts
 * the composer and calls it with the stored view model and a changed mask of 0; no state object is
 * passed.
 */
package app.ui.screens.starline;

import androidx.compose.runtime.Composer;

import com.dorvatec.sattamatka.ui.screens.starline.StarlineViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import starline.StarlineRows;

/** Lazy-list item (LazyItemScope, Composer, changed): the history's load-more button. */
public final class StarlineLoadMoreLambda implements Function3 {
    public final StarlineViewModel viewModel;

    public StarlineLoadMoreLambda(StarlineViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        StarlineRows.StarlineLoadMore(this.viewModel, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
