/*
 * Adds the view model's class name to Hilt's set of view model keys through a Dagger set binding.
 * The private constructor prevents instances.
 */
package wallet;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

/**
 * Holds the map key used to find WalletViewModel.
 */
public final class WalletViewModelKeys {
    private WalletViewModelKeys() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String viewModelKey() {
        return "com.dorvatec.sattamatka.ui.wallet.WalletViewModel";
    }
}
