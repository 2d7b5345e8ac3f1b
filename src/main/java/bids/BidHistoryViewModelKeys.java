/*
 * Contributes the bid history view model's fully qualified class name to Hilt's view model key set
 * for its factory.
 */
package bids;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

/**
 * Holds the map key used to find BidHistoryViewModel.
 */
public final class BidHistoryViewModelKeys {
    private BidHistoryViewModelKeys() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String viewModelKey() {
        return "com.dorvatec.sattamatka.ui.screens.bids.BidHistoryViewModel";
    }
}
