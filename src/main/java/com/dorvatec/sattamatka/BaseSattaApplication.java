package com.dorvatec.sattamatka;

import android.app.Application;

import java.util.Objects;

public abstract class BaseSattaApplication extends Application implements S2.d_2 {
    public boolean injected = false;

    public final L2.h_2 componentManager = new L2.h_2(new L2.c_2(this));

    @Override
    public final Object a() {
        return componentManager.a();
    }

    @Override
    public void onCreate() {
        // The flag is set before the component is resolved, so a second onCreate skips this block.
        // The component is built before super.onCreate runs.
        if (!injected) {
            injected = true;
            // The application has no fields to inject; the component is only resolved.
            Objects.requireNonNull((SingletonComponent) componentManager.a());
        }
        super.onCreate();
    }
}
