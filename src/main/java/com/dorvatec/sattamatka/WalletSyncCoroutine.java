/*
 * Coroutine body that, when run, starts a wallet sync task in the view model's own scope and
 * finishes without waiting for it.
 */
package com.dorvatec.sattamatka;

import androidx.lifecycle.ViewModelKt;

import com.dorvatec.sattamatka.ui.wallet.WalletSyncViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import wallet.WalletSyncTask;
import kotlin.jvm.functions.Function2;

public final class WalletSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WalletSyncViewModel viewModel;

    public WalletSyncCoroutine(WalletSyncViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // A fresh copy per run, bound to the new continuation; the incoming value is ignored.
        return new WalletSyncCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        return ((WalletSyncCoroutine) create((CoroutineScope) param1, (Continuation) param2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure passed in as the resumed result before any work starts.
        ResultKt.throwOnFailure(result);
        // The task runs in viewModelScope, not the caller's scope, so it outlives this coroutine
        // and is cancelled when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new WalletSyncTask(viewModel, null));
        return Unit.INSTANCE;
    }
}
