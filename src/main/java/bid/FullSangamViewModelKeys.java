/*
 * Contributes the FullSangam view model's fully qualified class name to Hilt's view model key set
 * for its factory.
 */
package bid;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

/**
 * Holds the map key used to find FullSangamViewModel.
 */
public final class FullSangamViewModelKeys {
    private FullSangamViewModelKeys() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String viewModelKey() {
        return "com.dorvatec.sattamatka.ui.screens.bid.FullSangamViewModel";
    }
}
