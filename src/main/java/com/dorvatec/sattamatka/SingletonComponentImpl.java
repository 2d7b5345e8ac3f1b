/*
 * Holds the five application-wide providers, each wrapped in DoubleCheck so its object is created
 * on the first get and reused afterwards. AppStorage and SessionEvents depend on nothing else
 * here. SessionManager, ApiClient and LocalDataSource pull from those two providers. So the first
 * request for ApiClient also creates AppStorage and SessionEvents if they do not exist yet.
 */
package com.dorvatec.sattamatka;

import android.content.Context;

import api.ApiClient;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import local.LocalDataSource;
import session.SessionEvents;
import session.SessionManager;
import storage.AppStorage;

/**
 * Application-wide singletons. Each provider builds its object once, on first use.
 */
public final class SingletonComponentImpl implements SingletonComponent {
    /** Overrides the server address given by R.string.api_base_url (tests point it at their port). */
    public static final String API_URL_PROPERTY = "sattamatka.api.url";

    public final Provider<AppStorage> appStorageProvider;

    public final Provider<SessionEvents> sessionEventsProvider;

    public final Provider<SessionManager> sessionManagerProvider;

    public final Provider<ApiClient> apiClientProvider;

    public final Provider<LocalDataSource> localDataSourceProvider;

    /**
     * The context is captured by the AppStorage and ApiClient lambdas and stays referenced for as
     * long as this component lives.
     */
    public SingletonComponentImpl(Context context) {
        appStorageProvider = DoubleCheck.provider(() -> new AppStorage(context));
        sessionEventsProvider = DoubleCheck.provider(SessionEvents::new);
        sessionManagerProvider = DoubleCheck.provider(
                () -> new SessionManager(appStorageProvider.get(), sessionEventsProvider.get()));
        // Runs at the first get, not in the constructor. Java evaluates context.getString even
        // when the system property is set, because both arguments are computed before getProperty
        // chooses between them.
        apiClientProvider = DoubleCheck.provider(() -> new ApiClient(
                System.getProperty(API_URL_PROPERTY, context.getString(R.string.api_base_url)),
                appStorageProvider.get(), sessionEventsProvider.get()));
        localDataSourceProvider = DoubleCheck.provider(() -> new LocalDataSource(appStorageProvider.get()));
    }
}
