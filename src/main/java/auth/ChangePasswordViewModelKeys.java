/*
 * Puts the change-password view model's class name into Hilt's view model key set. The string has
 * to match the class's qualified name.
 */
package auth;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

/**
 * Holds the map key used to find ChangePasswordViewModel.
 */
public final class ChangePasswordViewModelKeys {
    private ChangePasswordViewModelKeys() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String viewModelKey() {
        return "com.dorvatec.sattamatka.ui.screens.auth.ChangePasswordViewModel";
    }
}
