/*
 * Coroutine body that wraps one loadTimeSlots call between two uiState updates. It first sets the
 * second boolean passed to StarlineUiState.copy to true, then calls loadTimeSlots, then sets that
 * same value back to false.
 */
package starline;

import com.dorvatec.sattamatka.ui.screens.starline.StarlineViewModel;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.ResultKt;

public final class StarlineSlotsRefresh extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StarlineViewModel viewModel;

    public StarlineSlotsRefresh(StarlineViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StarlineSlotsRefresh(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StarlineSlotsRefresh) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object value;
        ResultKt.throwOnFailure(obj);
        StarlineViewModel starlineViewModel = this.viewModel;
        MutableStateFlow mutableStateFlow = starlineViewModel.uiState;
        // The compareAndSet loops make each update apply to the newest uiState, so concurrent
        // writers are not overwritten.
        do {
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value, StarlineUiState.copy((StarlineUiState) value, false, true, null, null, null, null, null, null, null, null, 0.0, 2045)));
        // The flag is cleared as soon as this call returns. If the call throws, the clearing step
        // never runs and the value stays true.
        starlineViewModel.loadTimeSlots();
        // Same retry pattern; the loop exits only by returning once the clearing write succeeds.
        while (true) {
            Object value2 = mutableStateFlow.getValue();
            if (mutableStateFlow.compareAndSet(value2, StarlineUiState.copy((StarlineUiState) value2, false, false, null, null, null, null, null, null, null, null, 0.0, 2045))) {
                return Unit.INSTANCE;
            }
        }
    }
}
