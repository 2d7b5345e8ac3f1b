/*
 * Coroutine body that always reloads starline history with loadHistory(true). It has none of the
 * isLoading or hasMore guards that the next-page body uses.
 */
package starline;

import kotlinx.coroutines.CoroutineScope;

import com.dorvatec.sattamatka.ui.screens.starline.StarlineViewModel;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class StarlineHistoryReload extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StarlineViewModel viewModel;

    public StarlineHistoryReload(StarlineViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance is made for each run, keeping the same view model.
        return new StarlineHistoryReload(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StarlineHistoryReload) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown here, so loadHistory runs only on a normal start.
        ResultKt.throwOnFailure(obj);
        this.viewModel.loadHistory(true);
        return Unit.INSTANCE;
    }
}
