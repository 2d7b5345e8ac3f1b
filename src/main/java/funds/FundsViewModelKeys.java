/*
 * Provides Hilt's view-model key set with the fully qualified class name of the funds view model.
 */
package funds;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

/**
 * Holds the map key used to find FundsViewModel.
 */
public final class FundsViewModelKeys {
    private FundsViewModelKeys() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String viewModelKey() {
        // This must match the view model's class name character for character, or Hilt will not
        // find it.
        return "com.dorvatec.sattamatka.ui.screens.funds.FundsViewModel";
    }
}
