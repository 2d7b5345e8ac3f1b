/*
 * Adds the starline view model's fully qualified class name to Hilt's view-model key set; the
 * string must match that class name exactly.
 */
package starline;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Provides;

import dagger.multibindings.IntoSet;

public final class StarlineViewModelKeys {
    private StarlineViewModelKeys() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String viewModelKey() {
        return "com.dorvatec.sattamatka.ui.screens.starline.StarlineViewModel";
    }
}
