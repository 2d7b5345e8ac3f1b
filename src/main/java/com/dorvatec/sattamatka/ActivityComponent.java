package com.dorvatec.sattamatka;

/**
 * Injects the activity's fields.
 */
public interface ActivityComponent {
    void injectMainActivity(MainActivity mainActivity);
}
