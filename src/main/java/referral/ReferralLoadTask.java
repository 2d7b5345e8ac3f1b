/*
 * A coroutine body with two arguments that calls ReferralViewModel.loadPage once with the reset
 * flag it was built with, and then finishes. A coroutine builder calls invoke, which uses create
 * to make a fresh instance for that scope and continuation, then runs it.
 */
package referral;

import com.dorvatec.sattamatka.ui.screens.referral.ReferralViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Loads referrals: from the first page when reset, else the next page while more are left. */
public final class ReferralLoadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean reset;
    public final ReferralViewModel viewModel;

    public ReferralLoadTask(boolean reset, ReferralViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.reset = reset;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReferralLoadTask(this.reset, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unit is the first resume value. The body never suspends, so this call returns Unit
        // directly.
        return ((ReferralLoadTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the resume value carries a failure, its exception is rethrown here and loadPage is
        // not called.
        ResultKt.throwOnFailure(obj);
        // loadPage is an ordinary call here, so whatever it starts runs on its own, outside this
        // coroutine.
        this.viewModel.loadPage(this.reset);
        return Unit.INSTANCE;
    }
}
