/*
 * Builds view models on demand. Each instance holds a fixed index, and get switches on it to
 * construct one of 27 view model types, numbered 0 through 26. ApiClient and SessionManager come
 * from the singleton component's DoubleCheck providers. WalletRepository and SessionRepository
 * come from static methods of ViewModelMapFactory, called with the factory this slot belongs to.
 * Every get call constructs a new view model, while the singletons it receives are shared for the
 * life of that singleton component.
 */
package com.dorvatec.sattamatka;

import com.dorvatec.sattamatka.ui.screens.auth.AuthViewModel;
import com.dorvatec.sattamatka.ui.screens.auth.ChangePasswordViewModel;
import com.dorvatec.sattamatka.ui.screens.bid.BidViewModel;
import com.dorvatec.sattamatka.ui.screens.bid.DpMotorViewModel;
import com.dorvatec.sattamatka.ui.screens.bid.FullSangamViewModel;
import com.dorvatec.sattamatka.ui.screens.bid.HalfSangamViewModel;
import com.dorvatec.sattamatka.ui.screens.bid.JodiBulkViewModel;
import com.dorvatec.sattamatka.ui.screens.bid.SpMotorViewModel;
import com.dorvatec.sattamatka.ui.screens.bids.BidHistoryViewModel;
import com.dorvatec.sattamatka.ui.screens.chart.ChartViewModel;
import com.dorvatec.sattamatka.ui.screens.dashboard.DashboardViewModel;
import com.dorvatec.sattamatka.ui.screens.funds.FundsViewModel;
import com.dorvatec.sattamatka.ui.screens.gametype.GameTypeViewModel;
import com.dorvatec.sattamatka.ui.screens.home.HomeViewModel;
import com.dorvatec.sattamatka.ui.screens.info.GameRateViewModel;
import com.dorvatec.sattamatka.ui.screens.info.TimeTableViewModel;
import com.dorvatec.sattamatka.ui.screens.jackpot.JackpotViewModel;
import com.dorvatec.sattamatka.ui.screens.lang.LanguageViewModel;
import com.dorvatec.sattamatka.ui.screens.notice.NoticeViewModel;
import com.dorvatec.sattamatka.ui.screens.notify.NotificationViewModel;
import com.dorvatec.sattamatka.ui.screens.passbook.PassbookViewModel;
import com.dorvatec.sattamatka.ui.screens.referral.ReferralViewModel;
import com.dorvatec.sattamatka.ui.screens.starline.StarlineViewModel;
import com.dorvatec.sattamatka.ui.screens.support.SupportViewModel;
import com.dorvatec.sattamatka.ui.screens.wins.WinHistoryViewModel;
import com.dorvatec.sattamatka.ui.wallet.WalletSyncViewModel;
import com.dorvatec.sattamatka.ui.wallet.WalletViewModel;

import api.ApiClient;
import javax.inject.Provider;
import local.LocalDataSource;
import session.SessionManager;
import storage.AppStorage;

/**
 * One provider class for all view models; the index (the order of getViewModelMap) picks which
 * one it builds.
 */
public final class ProviderSlot implements Provider {
    public final SingletonComponentImpl singletonComponent;

    /**
     * The per-view-model component passed to ViewModelMapFactory's static providers for
     * SessionRepository and WalletRepository.
     */
    public final ViewModelMapFactory viewModelMapFactory;

    /**
     * Fixed at construction; it alone decides which view model get returns.
     */
    public final int index;

    public ProviderSlot(SingletonComponentImpl singletonComponent, ViewModelMapFactory viewModelMapFactory, int index) {
        this.singletonComponent = singletonComponent;
        this.viewModelMapFactory = viewModelMapFactory;
        this.index = index;
    }

    @Override
    public Object get() {
        // Fetched before the switch, so the client is resolved even for indices that never use it
        // (0, 3, 5, 15, 24, 25). Because the provider is DoubleCheck, this builds the client at
        // most once.
        ApiClient api = singletonComponent.apiClientProvider.get();
        switch (index) {
        // Cases follow the alphabetical order of the view models' simple names, from AuthViewModel
        // at 0 to WinHistoryViewModel at 26. Keeping a new view model in that order means
        // renumbering every case after it, along with the indices the map assigns.
        case 0: return new AuthViewModel(ViewModelMapFactory.provideSessionRepository(viewModelMapFactory), sessionManager());
        case 1: return new BidHistoryViewModel(api);
        case 2: return new BidViewModel(api, wallet());
        case 3: return new ChangePasswordViewModel(ViewModelMapFactory.provideSessionRepository(viewModelMapFactory));
        case 4: return new ChartViewModel(api);
        case 5: return new DashboardViewModel(ViewModelMapFactory.provideSessionRepository(viewModelMapFactory), wallet(), sessionManager());
        case 6: return new DpMotorViewModel(api, wallet());
        case 7: return new FullSangamViewModel(api, wallet());
        // The only case that uses the local data source. It is read from its own singleton
        // provider rather than built here.
        case 8: return new FundsViewModel(api, wallet(), (LocalDataSource) singletonComponent.localDataSourceProvider.get());
        case 9: return new GameRateViewModel(api);
        case 10: return new GameTypeViewModel(api);
        case 11: return new HalfSangamViewModel(api, wallet());
        case 12: return new HomeViewModel(api);
        case 13: return new JackpotViewModel(api);
        case 14: return new JodiBulkViewModel(api, wallet());
        case 15: return new LanguageViewModel((AppStorage) singletonComponent.appStorageProvider.get());
        case 16: return new NoticeViewModel(api);
        case 17: return new NotificationViewModel(api);
        case 18: return new PassbookViewModel(api);
        case 19: return new ReferralViewModel(api, sessionManager());
        case 20: return new SpMotorViewModel(api, wallet());
        case 21: return new StarlineViewModel(api, wallet());
        case 22: return new SupportViewModel(api);
        case 23: return new TimeTableViewModel(api);
        case 24: return new WalletSyncViewModel(wallet());
        case 25: return new WalletViewModel(wallet());
        case 26: return new WinHistoryViewModel(api);
        // An index no case covers fails at once with an AssertionError that carries the number,
        // rather than returning null to Hilt.
        default: throw new AssertionError(index);
        }
    }

    /**
     * Shortens the repeated static call, always passing this slot's own ViewModelMapFactory.
     */
    private repository.WalletRepository wallet() {
        return ViewModelMapFactory.provideWalletRepository(viewModelMapFactory);
    }

    /**
     * The provider is DoubleCheck, so every view model built with this gets the same
     * SessionManager for the life of the singleton component.
     */
    private SessionManager sessionManager() {
        return (SessionManager) singletonComponent.sessionManagerProvider.get();
    }
}
