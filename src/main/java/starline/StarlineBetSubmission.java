/*
 * A coroutine body that calls StarlineViewModel.placeBet once with the slot, the bet state and the
 * amount it holds. The label field records whether the call has been made. When placeBet suspends,
 * this object is its continuation, and it finishes with Unit when resumed.
 */
package starline;

import com.dorvatec.sattamatka.data.starline.dto.StarlineTimeSlotResponse;
import com.dorvatec.sattamatka.ui.screens.starline.StarlineViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Sends a checked bet to the server through StarlineViewModel.placeBet. */
public final class StarlineBetSubmission extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StarlineViewModel viewModel;
    public final StarlineTimeSlotResponse slot;
    public final StarlineBetUiState bet;
    /**
     * Must not be null: it is unboxed with doubleValue, which throws a NullPointerException on
     * null.
     */
    public final Double amount;
    /**
     * 0 before placeBet is called, 1 after. It chooses where invokeSuspend continues.
     */
    private int label;

    public StarlineBetSubmission(StarlineViewModel viewModel, StarlineTimeSlotResponse slot, StarlineBetUiState bet, Double amount, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.slot = slot;
        this.bet = bet;
        this.amount = amount;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StarlineBetSubmission(this.viewModel, this.slot, this.bet, this.amount, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each launch runs a new instance from create, so the label starts at 0.
        return ((StarlineBetSubmission) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // On resume, this rethrows any exception from placeBet before the method returns Unit.
        ResultKt.throwOnFailure(obj);
        if (this.label == 0) {
            // Resumed here with label 1 once placeBet has suspended and finished.
            this.label = 1;
            // this is passed as the continuation, so placeBet resumes this object when it
            // finishes.
            Object result = this.viewModel.placeBet(this.slot, this.bet, this.amount.doubleValue(), this);
            // The marker is passed up to the caller unchanged so the coroutine suspends. The rest
            // runs on the next invokeSuspend, with label 1.
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        return Unit.INSTANCE;
    }
}
