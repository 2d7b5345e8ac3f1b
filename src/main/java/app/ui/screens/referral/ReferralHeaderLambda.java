/*
 * Adapts ReferralHeader to the three-argument lambda a lazy list calls for each item. invoke casts
 * the composer argument, then calls the header with the stored context and state and a changed
 * mask of 0, which leaves Compose to compare the arguments itself.
 */
package app.ui.screens.referral;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** Lazy-list item (LazyItemScope, Composer, changed): the referral code header. */
public final class ReferralHeaderLambda implements Function3 {
    public final int kind;
    public final Context context;
    public final State state;

    public ReferralHeaderLambda(int kind, Context context, State state) {
        this.kind = kind;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        ReferralItems.ReferralHeader(this.context, this.state, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
