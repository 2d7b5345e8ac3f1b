package com.dorvatec.sattamatka;

/**
 * Activity-retained scope shared by an activity's component and its view-model components.
 */
public final class SavedStateHolder {
}
