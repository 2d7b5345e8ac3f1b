/*
 * Maps three Hilt entry-point getters onto abstract methods a subclass supplies: the internal
 * factory factory, the view-model key set, and the view-model component builder. The builder's
 * declared type is LifecycleComponent, so every builder Hilt obtains here is one. Each such
 * builder builds a ViewModelMapFactory, which in turn feeds ProviderSlot.
 */
package com.dorvatec.sattamatka;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import java.util.Set;

/**
 * Joins HiltActivityComponent's methods to the entry points that hiltViewModel() looks up.
 */
public abstract class ViewModelFactoryBase implements ActivityComponent, GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
    public abstract DefaultViewModelFactories.InternalFactoryFactory createViewModelFactory();

    public abstract Set collectViewModelClassNames();

    public abstract LifecycleComponent createLifecycleComponent();

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return createViewModelFactory();
    }

    @Override
    public final Set getViewModelKeys() {
        return collectViewModelClassNames();
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        // The return type narrows the interface's ViewModelComponentBuilder to LifecycleComponent
        // for subclasses.
        return createLifecycleComponent();
    }
}
