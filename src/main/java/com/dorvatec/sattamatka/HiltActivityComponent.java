/*
 * Supplies one activity's dependencies from the app-wide singleton component: it fills
 * MainActivity's fields and builds the view-model factory. The factory is made from the set of
 * view-model keys plus a fresh LifecycleComponent, which carries the same singleton component and
 * saved-state holder this class was built with. Every method reads only the two final fields, so
 * none changes state and they can be called in any order.
 */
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

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class HiltActivityComponent extends ViewModelFactoryBase {
    /**
     * Source of the app-wide providers used to fill MainActivity, also handed to every
     * LifecycleComponent made here.
     */
    public final SingletonComponentImpl singletonComponent;

    /**
     * Passed unchanged into each LifecycleComponent.
     */
    public final SavedStateHolder savedStateHolder;

    public HiltActivityComponent(SingletonComponentImpl singletonComponent, SavedStateHolder savedStateHolder) {
        this.singletonComponent = singletonComponent;
        this.savedStateHolder = savedStateHolder;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory createViewModelFactory() {
        // The key set is rebuilt on each call rather than cached, so every factory gets its own
        // set holding the same keys.
        Set viewModelKeys = collectViewModelClassNames();
        // Separate from any component made by createLifecycleComponent; each call builds a new
        // one.
        LifecycleComponent lifecycleComponent = new LifecycleComponent(singletonComponent, savedStateHolder);
        // The key set and the lifecycle component go together to the library's factory, which
        // serves the view models named by these keys.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, lifecycleComponent);
    }

    @Override
    public final void injectMainActivity(MainActivity mainActivity) {
        // Each field is taken from its provider and cast to the declared type, so a provider of
        // another type fails with ClassCastException here. This must run before the activity reads
        // these fields, which the once-only context listener arranges.
        mainActivity.appStorage = (AppStorage) singletonComponent.appStorageProvider.get();
        mainActivity.sessionManager = (SessionManager) singletonComponent.sessionManagerProvider.get();
        mainActivity.sessionEvents = (SessionEvents) singletonComponent.sessionEventsProvider.get();
    }

    // Every key is null-checked before it is added, in the same order as the view-model map.
    @Override
    public final Set collectViewModelClassNames() {
        // Keys are gathered in a list first and turned into a set only at the end, so the final
        // size check sees every add.
        ArrayList keys = new ArrayList();
        // The order is alphabetical by view-model class name and matches slots 0 to 26 in
        // ViewModelMapFactory; the set built at the end does not keep it.
        String authKey = AuthViewModelKeys.viewModelKey();
        // checkNotNullFromProvides throws a NullPointerException if a key source returned null, so
        // a bad key fails here instead of entering the set.
        dagger.internal.Preconditions.checkNotNullFromProvides(authKey);
        keys.add(authKey);
        String bidHistoryKey = BidHistoryViewModelKeys.viewModelKey();
        dagger.internal.Preconditions.checkNotNullFromProvides(bidHistoryKey);
        keys.add(bidHistoryKey);
        String bidKey = BidViewModelKeys.viewModelKey();
        dagger.internal.Preconditions.checkNotNullFromProvides(bidKey);
        keys.add(bidKey);
        String changePasswordKey = ChangePasswordViewModelKeys.viewModelKey();
        dagger.internal.Preconditions.checkNotNullFromProvides(changePasswordKey);
        keys.add(changePasswordKey);
        String chartKey = ChartViewModelKeys.viewModelKey();
        dagger.internal.Preconditions.checkNotNullFromProvides(chartKey);
        keys.add(chartKey);
        String dashboardKey = DashboardViewModelKeys.viewModelKey();
        dagger.internal.Preconditions.checkNotNullFromProvides(dashboardKey);
        keys.add(dashboardKey);
        String dpMotorKey = DpMotorViewModelKeys.viewModelKey();
        dagger.internal.Preconditions.checkNotNullFromProvides(dpMotorKey);
        keys.add(dpMotorKey);
        String fullSangamKey = FullSangamViewModelKeys.viewModelKey();
        dagger.internal.Preconditions.checkNotNullFromProvides(fullSangamKey);
        keys.add(fullSangamKey);
        String fundsKey = FundsViewModelKeys.viewModelKey();
        dagger.internal.Preconditions.checkNotNullFromProvides(fundsKey);
        keys.add(fundsKey);
        String gameRateKey = GameRateViewModelKeys.viewModelKey();
        dagger.internal.Preconditions.checkNotNullFromProvides(gameRateKey);
        keys.add(gameRateKey);
        String gameTypeKey = GameTypeViewModelKeys.viewModelKey();
        dagger.internal.Preconditions.checkNotNullFromProvides(gameTypeKey);
        keys.add(gameTypeKey);
        String halfSangamKey = HalfSangamViewModelKeys.viewModelKey();
        dagger.internal.Preconditions.checkNotNullFromProvides(halfSangamKey);
        keys.add(halfSangamKey);
        String homeKey = HomeViewModelKeys.viewModelKey();
        dagger.internal.Preconditions.checkNotNullFromProvides(homeKey);
        keys.add(homeKey);
        String jackpotKey = JackpotViewModelKeys.viewModelKey();
        dagger.internal.Preconditions.checkNotNullFromProvides(jackpotKey);
        keys.add(jackpotKey);
        String jodiBulkKey = JodiBulkViewModelKeys.viewModelKey();
        dagger.internal.Preconditions.checkNotNullFromProvides(jodiBulkKey);
        keys.add(jodiBulkKey);
        String languageKey = LanguageViewModelKeys.viewModelKey();
        dagger.internal.Preconditions.checkNotNullFromProvides(languageKey);
        keys.add(languageKey);
        String noticeKey = NoticeViewModelKeys.viewModelKey();
        dagger.internal.Preconditions.checkNotNullFromProvides(noticeKey);
        keys.add(noticeKey);
        String notificationKey = NotificationViewModelKeys.viewModelKey();
        dagger.internal.Preconditions.checkNotNullFromProvides(notificationKey);
        keys.add(notificationKey);
        String passbookKey = PassbookViewModelKeys.viewModelKey();
        dagger.internal.Preconditions.checkNotNullFromProvides(passbookKey);
        keys.add(passbookKey);
        String referralKey = ReferralKeys.viewModelKey();
        dagger.internal.Preconditions.checkNotNullFromProvides(referralKey);
        keys.add(referralKey);
        String spMotorKey = SpMotorViewModelKeys.viewModelKey();
        dagger.internal.Preconditions.checkNotNullFromProvides(spMotorKey);
        keys.add(spMotorKey);
        String starlineKey = StarlineViewModelKeys.viewModelKey();
        dagger.internal.Preconditions.checkNotNullFromProvides(starlineKey);
        keys.add(starlineKey);
        String supportKey = SupportViewModelKeys.viewModelKey();
        dagger.internal.Preconditions.checkNotNullFromProvides(supportKey);
        keys.add(supportKey);
        String timeTableKey = TimeTableViewModelKeys.viewModelKey();
        dagger.internal.Preconditions.checkNotNullFromProvides(timeTableKey);
        keys.add(timeTableKey);
        String walletSyncKey = WalletSyncViewModelKeys.viewModelKey();
        dagger.internal.Preconditions.checkNotNullFromProvides(walletSyncKey);
        keys.add(walletSyncKey);
        String walletKey = WalletViewModelKeys.viewModelKey();
        dagger.internal.Preconditions.checkNotNullFromProvides(walletKey);
        keys.add(walletKey);
        String winHistoryKey = WinHistoryViewModelKeys.viewModelKey();
        dagger.internal.Preconditions.checkNotNullFromProvides(winHistoryKey);
        keys.add(winHistoryKey);
        // With 27 keys added the HashSet branch is taken: it drops any duplicate key and ignores
        // list order, and the wrapper makes the set read-only, so add or remove on it throws
        // UnsupportedOperationException.
        return keys.isEmpty() ? Collections.emptySet()
                : keys.size() == 1 ? Collections.singleton(keys.get(0))
                : Collections.unmodifiableSet(new HashSet<>(keys));
    }

    @Override
    public final LifecycleComponent createLifecycleComponent() {
        // Each call returns a new LifecycleComponent built from the same two fields; nothing is
        // cached or reused between calls.
        return new LifecycleComponent(singletonComponent, savedStateHolder);
    }
}
