/*
 * Lets ApplicationComponentManager build the application-wide component from the stored
 * application. Each get() call creates a new SingletonComponentImpl, so keeping a single instance
 * is up to the caller.
 */
package com.dorvatec.sattamatka;

import android.app.Application;

import dagger.hilt.android.internal.managers.ComponentSupplier;

/**
 * Builds the singleton component for ApplicationComponentManager.
 */
public final class AppComponentSupplier implements ComponentSupplier {
    public final Application application;

    public AppComponentSupplier(Application application) {
        this.application = application;
    }

    @Override
    public Object get() {
        return new SingletonComponentImpl(application);
    }
}
