/*
 * Base application that owns the app-wide dependency component and resolves it once in onCreate,
 * before the platform's own startup runs.
 */
package com.dorvatec.sattamatka;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import java.util.Objects;

public abstract class BaseSattaApplication extends Application implements GeneratedComponentManager {
    public boolean injected = false;

    /**
     * Created with the object, so generatedComponent and onCreate both read through this one
     * manager instance.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new AppComponentSupplier(this));

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag keeps a repeated onCreate call from resolving the component again.
        if (!injected) {
            injected = true;
            // The application has no fields to inject; the component is only resolved.
            Objects.requireNonNull((SingletonComponent) componentManager.generatedComponent());
        }
        super.onCreate();
    }
}
