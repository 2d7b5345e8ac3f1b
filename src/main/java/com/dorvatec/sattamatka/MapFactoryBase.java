/*
 * Bridges Hilt's view-model factories entry point to two abstract getters, so a subclass supplies
 * only the plain and assisted maps. Both bridge methods are final, so a subclass cannot return
 * anything else through the entry point.
 */
package com.dorvatec.sattamatka;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import java.util.Map;

/**
 * Hands ViewModelMapFactory's maps to Hilt's view-model factory.
 */
public abstract class MapFactoryBase implements ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    public abstract Map getAssistedViewModelMap();

    public abstract Map getViewModelMap();

    @Override
    public final Map getHiltViewModelMap() {
        return getViewModelMap();
    }

    @Override
    public final Map getHiltViewModelAssistedMap() {
        return getAssistedViewModelMap();
    }
}
