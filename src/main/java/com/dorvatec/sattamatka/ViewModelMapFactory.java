/*
 * Maps view-model class names to providers and builds the two repositories from app-wide objects.
 * The constructor creates one numbered ProviderSlot per view model, each given the singleton
 * component and this factory; getViewModelMap then registers every slot under its class-name key.
 * Every map this factory returns reuses the same slot objects, and no view model here has an
 * assisted entry. The static builders read the singleton component through the factory passed to
 * them.
 */
package com.dorvatec.sattamatka;

import api.ApiClient;
import local.LocalDataSource;
import repository.SessionRepository;
import repository.WalletRepository;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ViewModelMapFactory extends MapFactoryBase {
    /**
     * Source of the API client and local data source read by the static repository builders below.
     */
    public final SingletonComponentImpl singletonComponent;

    public final androidx.lifecycle.SavedStateHandle savedStateHandle;

    /**
     * Each slot field is final and set once in the constructor, one per entry in the view-model
     * map.
     */
    public final ProviderSlot authProvider;

    public final ProviderSlot bidHistoryProvider;

    public final ProviderSlot bidProvider;

    public final ProviderSlot changePasswordProvider;

    public final ProviderSlot chartProvider;

    public final ProviderSlot dashboardProvider;

    public final ProviderSlot dpMotorProvider;

    public final ProviderSlot fullSangamProvider;

    public final ProviderSlot fundsProvider;

    public final ProviderSlot gameRateProvider;

    public final ProviderSlot gameTypeProvider;

    public final ProviderSlot halfSangamProvider;

    public final ProviderSlot homeProvider;

    public final ProviderSlot jackpotProvider;

    public final ProviderSlot jodiBulkProvider;

    public final ProviderSlot languageProvider;

    public final ProviderSlot noticeProvider;

    public final ProviderSlot notificationProvider;

    public final ProviderSlot passbookProvider;

    public final ProviderSlot referralProvider;

    public final ProviderSlot spMotorProvider;

    public final ProviderSlot starlineProvider;

    public final ProviderSlot supportProvider;

    public final ProviderSlot timeTableProvider;

    public final ProviderSlot walletSyncProvider;

    public final ProviderSlot walletProvider;

    public final ProviderSlot winHistoryProvider;

    public ViewModelMapFactory(SingletonComponentImpl singletonComponent, SavedStateHolder savedStateHolder,
            androidx.lifecycle.SavedStateHandle savedStateHandle) {
        this.singletonComponent = singletonComponent;
        this.savedStateHandle = savedStateHandle;
        // Slot numbers run 0 to 26 in the same order as the fields and the put calls in
        // getViewModelMap, so slot 0 goes under the auth key and slot 26 under the win-history
        // key. Each slot receives this factory while the constructor is still running, so fields
        // assigned further down are still null at that moment.
        this.authProvider = new ProviderSlot(singletonComponent, this, 0);
        this.bidHistoryProvider = new ProviderSlot(singletonComponent, this, 1);
        this.bidProvider = new ProviderSlot(singletonComponent, this, 2);
        this.changePasswordProvider = new ProviderSlot(singletonComponent, this, 3);
        this.chartProvider = new ProviderSlot(singletonComponent, this, 4);
        this.dashboardProvider = new ProviderSlot(singletonComponent, this, 5);
        this.dpMotorProvider = new ProviderSlot(singletonComponent, this, 6);
        this.fullSangamProvider = new ProviderSlot(singletonComponent, this, 7);
        this.fundsProvider = new ProviderSlot(singletonComponent, this, 8);
        this.gameRateProvider = new ProviderSlot(singletonComponent, this, 9);
        this.gameTypeProvider = new ProviderSlot(singletonComponent, this, 10);
        this.halfSangamProvider = new ProviderSlot(singletonComponent, this, 11);
        this.homeProvider = new ProviderSlot(singletonComponent, this, 12);
        this.jackpotProvider = new ProviderSlot(singletonComponent, this, 13);
        this.jodiBulkProvider = new ProviderSlot(singletonComponent, this, 14);
        this.languageProvider = new ProviderSlot(singletonComponent, this, 15);
        this.noticeProvider = new ProviderSlot(singletonComponent, this, 16);
        this.notificationProvider = new ProviderSlot(singletonComponent, this, 17);
        this.passbookProvider = new ProviderSlot(singletonComponent, this, 18);
        this.referralProvider = new ProviderSlot(singletonComponent, this, 19);
        this.spMotorProvider = new ProviderSlot(singletonComponent, this, 20);
        this.starlineProvider = new ProviderSlot(singletonComponent, this, 21);
        this.supportProvider = new ProviderSlot(singletonComponent, this, 22);
        this.timeTableProvider = new ProviderSlot(singletonComponent, this, 23);
        this.walletSyncProvider = new ProviderSlot(singletonComponent, this, 24);
        this.walletProvider = new ProviderSlot(singletonComponent, this, 25);
        this.winHistoryProvider = new ProviderSlot(singletonComponent, this, 26);
    }

    @Override
    public final Map getAssistedViewModelMap() {
        // No view model is registered for assisted creation, so callers always get an empty,
        // read-only map.
        return Collections.emptyMap();
    }

    @Override
    public final Map getViewModelMap() {
        // 27 is the number of entries put below and serves as initial capacity, not a limit.
        Map providers = new LinkedHashMap(27);
        // The entries go into a LinkedHashMap, so iteration follows the order of the put calls
        // below.
        // Each key must be the exact fully qualified class name. If a view model class is renamed
        // or moved to another package, it no longer matches its entry.
        providers.put("com.dorvatec.sattamatka.ui.screens.auth.AuthViewModel", authProvider);
        // A repeated key would replace the earlier provider but keep the earlier position, so each
        // key must appear once.
        providers.put("com.dorvatec.sattamatka.ui.screens.bids.BidHistoryViewModel", bidHistoryProvider);
        providers.put("com.dorvatec.sattamatka.ui.screens.bid.BidViewModel", bidProvider);
        providers.put("com.dorvatec.sattamatka.ui.screens.auth.ChangePasswordViewModel", changePasswordProvider);
        providers.put("com.dorvatec.sattamatka.ui.screens.chart.ChartViewModel", chartProvider);
        providers.put("com.dorvatec.sattamatka.ui.screens.dashboard.DashboardViewModel", dashboardProvider);
        providers.put("com.dorvatec.sattamatka.ui.screens.bid.DpMotorViewModel", dpMotorProvider);
        providers.put("com.dorvatec.sattamatka.ui.screens.bid.FullSangamViewModel", fullSangamProvider);
        providers.put("com.dorvatec.sattamatka.ui.screens.funds.FundsViewModel", fundsProvider);
        providers.put("com.dorvatec.sattamatka.ui.screens.info.GameRateViewModel", gameRateProvider);
        providers.put("com.dorvatec.sattamatka.ui.screens.gametype.GameTypeViewModel", gameTypeProvider);
        providers.put("com.dorvatec.sattamatka.ui.screens.bid.HalfSangamViewModel", halfSangamProvider);
        providers.put("com.dorvatec.sattamatka.ui.screens.home.HomeViewModel", homeProvider);
        providers.put("com.dorvatec.sattamatka.ui.screens.jackpot.JackpotViewModel", jackpotProvider);
        providers.put("com.dorvatec.sattamatka.ui.screens.bid.JodiBulkViewModel", jodiBulkProvider);
        providers.put("com.dorvatec.sattamatka.ui.screens.lang.LanguageViewModel", languageProvider);
        providers.put("com.dorvatec.sattamatka.ui.screens.notice.NoticeViewModel", noticeProvider);
        providers.put("com.dorvatec.sattamatka.ui.screens.notify.NotificationViewModel", notificationProvider);
        providers.put("com.dorvatec.sattamatka.ui.screens.passbook.PassbookViewModel", passbookProvider);
        providers.put("com.dorvatec.sattamatka.ui.screens.referral.ReferralViewModel", referralProvider);
        providers.put("com.dorvatec.sattamatka.ui.screens.bid.SpMotorViewModel", spMotorProvider);
        providers.put("com.dorvatec.sattamatka.ui.screens.starline.StarlineViewModel", starlineProvider);
        providers.put("com.dorvatec.sattamatka.ui.screens.support.SupportViewModel", supportProvider);
        providers.put("com.dorvatec.sattamatka.ui.screens.info.TimeTableViewModel", timeTableProvider);
        // These two keys sit under ui.wallet instead of ui.screens, following the package those
        // classes are in.
        providers.put("com.dorvatec.sattamatka.ui.wallet.WalletSyncViewModel", walletSyncProvider);
        providers.put("com.dorvatec.sattamatka.ui.wallet.WalletViewModel", walletProvider);
        providers.put("com.dorvatec.sattamatka.ui.screens.wins.WinHistoryViewModel", winHistoryProvider);
        // With 27 entries the map is never empty here, so callers get a read-only view; a new map
        // is built on each call, though the slot objects inside are shared.
        return providers.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(providers);
    }

    /**
     * Builds a new WalletRepository on every call from the singleton component's API client and
     * local data source; whether those two are shared instances depends on their providers.
     */
    public static WalletRepository provideWalletRepository(ViewModelMapFactory viewModelMapFactory) {
        SingletonComponentImpl singletonComponent = viewModelMapFactory.singletonComponent;
        return new WalletRepository((ApiClient) singletonComponent.apiClientProvider.get(),
                (LocalDataSource) singletonComponent.localDataSourceProvider.get());
    }

    /**
     * Same pattern with only the API client; each call returns a new SessionRepository.
     */
    public static SessionRepository provideSessionRepository(ViewModelMapFactory viewModelMapFactory) {
        return new SessionRepository((ApiClient) viewModelMapFactory.singletonComponent.apiClientProvider.get());
    }
}
