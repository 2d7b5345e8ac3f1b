/*
 * Adapts ReferralLoadMore to the three-argument item lambda of a lazy list. invoke casts the
 * composer, then calls ReferralLoadMore with the stored view model and state and a changed mask of
 * 0, so the control reads the current loading flag each time it composes.
 */
package app.ui.screens.referral;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import com.dorvatec.sattamatka.ui.screens.referral.ReferralViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** Lazy-list item (LazyItemScope, Composer, changed): the referral list's load-more button. */
public final class ReferralLoadMoreLambda implements Function3 {
    public final ReferralViewModel viewModel;
    public final State state;

    public ReferralLoadMoreLambda(ReferralViewModel viewModel, State state) {
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        ReferralItems.ReferralLoadMore(this.viewModel, this.state, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
