package com.dorvatec.sattamatka;

import androidx.lifecycle.ViewModelKt;

import com.dorvatec.sattamatka.ui.wallet.WalletSyncViewModel;

import e0.BankFieldColors;
import h3.l0_2;
import L3.I_2;
import L3.L_2;
import m3.e_2;
import n3.a_2;
import o3.j_2;
import wallet.WalletSyncTask;
import z3.p;

public final class WalletSyncCoroutine extends j_2 implements p {
    public final WalletSyncViewModel viewModel;

    public WalletSyncCoroutine(WalletSyncViewModel viewModel, e_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final e_2 create(Object value, e_2 continuation) {
        return new WalletSyncCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        return ((WalletSyncCoroutine) create((I_2) param1, (e_2) param2)).invokeSuspend(l0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2 coroutine_suspended = a_2.COROUTINE_SUSPENDED;
        BankFieldColors.throwOnFailure(result);
        // Starts the sync task as its own coroutine in the view model's scope, so it is cancelled
        // together with the view model. This coroutine returns right away without waiting for the
        // task.
        L_2.k(ViewModelKt.getViewModelScope(viewModel), null, 0, new WalletSyncTask(viewModel, null), 3);
        return l0_2.a;
    }
}
