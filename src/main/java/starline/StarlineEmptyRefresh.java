/*
 * Coroutine body that asks the view model for time slots only when the current UI state holds no
 * slots and is not loading.
 */
package starline;

import androidx.compose.runtime.State;

import com.dorvatec.sattamatka.ui.screens.starline.StarlineViewModel;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

public final class StarlineEmptyRefresh extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StarlineViewModel viewModel;
    public final State state;

    public StarlineEmptyRefresh(StarlineViewModel viewModel, State state, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh instance with the same view model and state, and invoke runs its
        // body at once with Unit.
        return new StarlineEmptyRefresh(this.viewModel, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StarlineEmptyRefresh) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, instead of running the check.
        ResultKt.throwOnFailure(obj);
        // The isLoading test stops a second request while isLoading is true. A non-empty list, or
        // an empty one while loading, does nothing.
        if (((StarlineUiState) this.state.getValue()).timeSlots.isEmpty() && !((StarlineUiState) this.state.getValue()).isLoading) {
            this.viewModel.loadTimeSlots();
        }
        return Unit.INSTANCE;
    }
}
