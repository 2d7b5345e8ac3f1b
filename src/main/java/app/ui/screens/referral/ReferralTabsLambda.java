/*
 * Adapts ReferralTabs to a lazy list's three-argument item lambda. invoke casts the composer and
 * passes it, with the stored state and a changed mask of 0, to the tabs.
 */
package app.ui.screens.referral;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** Lazy-list item (LazyItemScope, Composer, changed): the referral tabs. */
public final class ReferralTabsLambda implements Function3 {
    public final State state;

    public ReferralTabsLambda(State state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        ReferralItems.ReferralTabs(this.state, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
