package com.dorvatec.sattamatka;

/**
 * The application class named in the manifest.
 */
public final class SattaApplication extends BaseSattaApplication {
}
