/*
 * Contributes the chart view model's fully qualified class name to Hilt's view model key set for
 * its factory.
 */
package chart;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

/**
 * Holds the map key used to find ChartViewModel.
 */
public final class ChartViewModelKeys {
    private ChartViewModelKeys() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String viewModelKey() {
        return "com.dorvatec.sattamatka.ui.screens.chart.ChartViewModel";
    }
}
