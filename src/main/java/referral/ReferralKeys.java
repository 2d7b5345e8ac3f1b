/*
 * Adds the referral view model's fully qualified class name to Hilt's view-model key set; the
 * string must match that class name exactly.
 */
package referral;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Provides;

import dagger.multibindings.IntoSet;

public final class ReferralKeys {
    private ReferralKeys() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String viewModelKey() {
        return "com.dorvatec.sattamatka.ui.screens.referral.ReferralViewModel";
    }
}
