/*
 * Acts as Hilt's view-model component builder. The framework first calls savedStateHandle and
 * viewModelLifecycle, then build. build passes the stored handle, the singleton component and the
 * shared holder into a new ViewModelMapFactory. If savedStateHandle was never called, the field
 * keeps Java's default of null and the factory receives null.
 */
package com.dorvatec.sattamatka;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builds one ViewModelMapFactory per view model, with that view model's SavedStateHandle.
 */
public final class LifecycleComponent implements ViewModelComponentBuilder {
    public final SingletonComponentImpl singletonComponent;

    public final SavedStateHolder savedStateHolder;

    private SavedStateHandle savedStateHandle;

    public LifecycleComponent(SingletonComponentImpl singletonComponent, SavedStateHolder savedStateHolder) {
        this.singletonComponent = singletonComponent;
        this.savedStateHolder = savedStateHolder;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        // Kept until build. Returning this lets the framework chain the setter calls.
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        // The lifecycle is accepted to satisfy the builder interface but is not stored, and build
        // never reads it.
        return this;
    }

    @Override
    public ViewModelComponent build() {
        return new ViewModelMapFactory(singletonComponent, savedStateHolder, savedStateHandle);
    }
}
