/*
 * Gives the activity a lazily built activity component, linked to the application's singleton
 * component, and makes Hilt's view model factory its default.
 */
package com.dorvatec.sattamatka;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of MainActivity: builds its component from the application's and injects it once, when a
 * context is available.
 */
public abstract class InjectableActivity extends ComponentActivity implements GeneratedComponentManager<Object> {
    public boolean injected = false;

    private HiltActivityComponent component;

    protected InjectableActivity() {
        // Registered in the constructor so injection runs from the context-available callback,
        // which fires before onCreate.
        addOnContextAvailableListener(new ActivityInjectOnce(this));
    }

    public final Object activityComponent() {
        // Built on first use and then kept. The application context must implement
        // GeneratedComponentManager and return a SingletonComponentImpl, or the casts throw
        // ClassCastException.
        if (component == null) {
            SingletonComponentImpl singleton = (SingletonComponentImpl)
                    ((GeneratedComponentManager<?>) getApplicationContext()).generatedComponent();
            component = new HiltActivityComponent(singleton, new SavedStateHolder());
        }
        return component;
    }

    @Override
    public final Object generatedComponent() {
        return activityComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt can create injected view models and leave the rest to
        // it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
