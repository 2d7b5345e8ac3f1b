package com.dorvatec.sattamatka;

import auth.AuthViewModelKeys;
import auth.ChangePasswordViewModelKeys;
import bid.BidViewModelKeys;
import bid.DpMotorViewModelKeys;
import bid.FullSangamViewModelKeys;
import bid.HalfSangamViewModelKeys;
import bid.JodiBulkViewModelKeys;
import bid.SpMotorViewModelKeys;
import bids.BidHistoryViewModelKeys;
import chart.ChartViewModelKeys;
import dashboard.DashboardViewModelKeys;
import funds.FundsViewModelKeys;
import gametype.GameTypeViewModelKeys;
import home.HomeViewModelKeys;
import info.GameRateViewModelKeys;
import info.TimeTableViewModelKeys;
import jackpot.JackpotViewModelKeys;
import lang.LanguageViewModelKeys;
import notice.NoticeViewModelKeys;
import notify.NotificationViewModelKeys;
import passbook.PassbookViewModelKeys;
import referral.ReferralKeys;
import session.SessionEvents;
import session.SessionManager;
import starline.StarlineViewModelKeys;
import storage.AppStorage;
import support.SupportViewModelKeys;
import wallet.WalletSyncViewModelKeys;
import wallet.WalletViewModelKeys;
import wins.WinHistoryViewModelKeys;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Activity-level component. It builds the view-model factory and injects MainActivity, using
 * providers from the shared singleton component.
 */
public final class HiltActivityComponent extends ViewModelFactoryBase {
    public final SingletonComponentImpl singletonComponent;

    public final SavedStateHolder savedStateHolder;

    public HiltActivityComponent(SingletonComponentImpl singletonComponent, SavedStateHolder savedStateHolder) {
        this.singletonComponent = singletonComponent;
        this.savedStateHolder = savedStateHolder;
    }

    @Override
    public final dagger.hilt.android.internal.lifecycle.d_2 createViewModelFactory() {
        // Each key gathered here matches one entry in ViewModelMapFactory.getViewModelMap, so a
        // new view model has to be added in both places.
        Set viewModelKeys = collectViewModelClassNames();
        // A new LifecycleComponent is made for each factory. It shares this component's singleton
        // component and saved-state holder.
        LifecycleComponent lifecycleComponent = new LifecycleComponent(singletonComponent, savedStateHolder);
        return new dagger.hilt.android.internal.lifecycle.d_2(viewModelKeys, lifecycleComponent);
    }

    @Override
    public final void injectMainActivity(MainActivity mainActivity) {
        // All three fields come from singleton providers, and none depends on another, so their
        // order does not matter.
        mainActivity.appStorage = (AppStorage) singletonComponent.appStorageProvider.get();
        mainActivity.sessionManager = (SessionManager) singletonComponent.sessionManagerProvider.get();
        mainActivity.sessionEvents = (SessionEvents) singletonComponent.sessionEventsProvider.get();
    }

    // Every key is null-checked before it is added, in the same order as the view-model map.
    @Override
    public final Set collectViewModelClassNames() {
        // The builder keeps the keys in insertion order until they are copied into a set.
        b3.l_2 builder = new b3.l_2();
        String authKey = AuthViewModelKeys.viewModelKey();
        b3.h_2.b(authKey);
        builder.b(authKey);
        String bidHistoryKey = BidHistoryViewModelKeys.viewModelKey();
        b3.h_2.b(bidHistoryKey);
        builder.b(bidHistoryKey);
        String bidKey = BidViewModelKeys.viewModelKey();
        b3.h_2.b(bidKey);
        builder.b(bidKey);
        String changePasswordKey = ChangePasswordViewModelKeys.viewModelKey();
        b3.h_2.b(changePasswordKey);
        builder.b(changePasswordKey);
        String chartKey = ChartViewModelKeys.viewModelKey();
        b3.h_2.b(chartKey);
        builder.b(chartKey);
        String dashboardKey = DashboardViewModelKeys.viewModelKey();
        b3.h_2.b(dashboardKey);
        builder.b(dashboardKey);
        String dpMotorKey = DpMotorViewModelKeys.viewModelKey();
        b3.h_2.b(dpMotorKey);
        builder.b(dpMotorKey);
        String fullSangamKey = FullSangamViewModelKeys.viewModelKey();
        b3.h_2.b(fullSangamKey);
        builder.b(fullSangamKey);
        String fundsKey = FundsViewModelKeys.viewModelKey();
        b3.h_2.b(fundsKey);
        builder.b(fundsKey);
        String gameRateKey = GameRateViewModelKeys.viewModelKey();
        b3.h_2.b(gameRateKey);
        builder.b(gameRateKey);
        String gameTypeKey = GameTypeViewModelKeys.viewModelKey();
        b3.h_2.b(gameTypeKey);
        builder.b(gameTypeKey);
        String halfSangamKey = HalfSangamViewModelKeys.viewModelKey();
        b3.h_2.b(halfSangamKey);
        builder.b(halfSangamKey);
        String homeKey = HomeViewModelKeys.viewModelKey();
        b3.h_2.b(homeKey);
        builder.b(homeKey);
        String jackpotKey = JackpotViewModelKeys.viewModelKey();
        b3.h_2.b(jackpotKey);
        builder.b(jackpotKey);
        String jodiBulkKey = JodiBulkViewModelKeys.viewModelKey();
        b3.h_2.b(jodiBulkKey);
        builder.b(jodiBulkKey);
        String languageKey = LanguageViewModelKeys.viewModelKey();
        b3.h_2.b(languageKey);
        builder.b(languageKey);
        String noticeKey = NoticeViewModelKeys.viewModelKey();
        b3.h_2.b(noticeKey);
        builder.b(noticeKey);
        String notificationKey = NotificationViewModelKeys.viewModelKey();
        b3.h_2.b(notificationKey);
        builder.b(notificationKey);
        String passbookKey = PassbookViewModelKeys.viewModelKey();
        b3.h_2.b(passbookKey);
        builder.b(passbookKey);
        String referralKey = ReferralKeys.viewModelKey();
        b3.h_2.b(referralKey);
        builder.b(referralKey);
        String spMotorKey = SpMotorViewModelKeys.viewModelKey();
        b3.h_2.b(spMotorKey);
        builder.b(spMotorKey);
        String starlineKey = StarlineViewModelKeys.viewModelKey();
        b3.h_2.b(starlineKey);
        builder.b(starlineKey);
        String supportKey = SupportViewModelKeys.viewModelKey();
        b3.h_2.b(supportKey);
        builder.b(supportKey);
        String timeTableKey = TimeTableViewModelKeys.viewModelKey();
        b3.h_2.b(timeTableKey);
        builder.b(timeTableKey);
        String walletSyncKey = WalletSyncViewModelKeys.viewModelKey();
        b3.h_2.b(walletSyncKey);
        builder.b(walletSyncKey);
        String walletKey = WalletViewModelKeys.viewModelKey();
        b3.h_2.b(walletKey);
        builder.b(walletKey);
        String winHistoryKey = WinHistoryViewModelKeys.viewModelKey();
        b3.h_2.b(winHistoryKey);
        builder.b(winHistoryKey);
        // With all 27 keys added, the third branch runs and returns an unmodifiable HashSet, and
        // any duplicate key would collapse into one entry. The empty and single-key branches apply
        // only if fewer keys are added.
        ArrayList keys = builder.a;
        return keys.isEmpty() ? Collections.emptySet()
                : keys.size() == 1 ? Collections.singleton(keys.get(0))
                : Collections.unmodifiableSet(new HashSet<>(keys));
    }

    /**
     * Each call returns a fresh LifecycleComponent; nothing is cached.
     */
    @Override
    public final LifecycleComponent createLifecycleComponent() {
        return new LifecycleComponent(singletonComponent, savedStateHolder);
    }
}
