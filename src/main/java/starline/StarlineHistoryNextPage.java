/*
 * Coroutine body that calls loadHistory(false) to extend the history list, but only when
 * historyState is not loading and hasMore is true.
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

public final class StarlineHistoryNextPage extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StarlineViewModel viewModel;

    public StarlineHistoryNextPage(StarlineViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create builds a new instance for each run; invoke runs it at once with Unit, and the
        // body never suspends.
        return new StarlineHistoryNextPage(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StarlineHistoryNextPage) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        StarlineViewModel starlineViewModel = this.viewModel;
        // isLoading blocks a second call while a load is marked as running, and a false hasMore
        // blocks calls once no more pages are reported. Example: isLoading false with hasMore true
        // loads; either flag the other way does nothing.
        boolean loading = ((StarlineHistoryState) starlineViewModel.historyState.getValue()).isLoading;
        MutableStateFlow mutableStateFlow = starlineViewModel.historyState;
        if (!loading && ((StarlineHistoryState) mutableStateFlow.getValue()).hasMore) {
            starlineViewModel.loadHistory(false);
        }
        return Unit.INSTANCE;
    }
}
