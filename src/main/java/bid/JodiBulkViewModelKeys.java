/*
 * Contributes the JodiBulk view model's fully qualified class name to Hilt's view model key set
 * for its factory.
 */
package bid;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

/**
 * Holds the map key used to find JodiBulkViewModel.
 */
public final class JodiBulkViewModelKeys {
    private JodiBulkViewModelKeys() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String viewModelKey() {
        return "com.dorvatec.sattamatka.ui.screens.bid.JodiBulkViewModel";
    }
}
