package app.sync;

import android.content.Context;

import guard.SyncGuard;
import inject.Factory;
import metrics.Metrics;
import prefs.Preferences;
import store.SyncRepository;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Builds a new SharedService on every get() and caches nothing, so any sharing comes from how the
 * providers are scoped.
 */
public final class SharedServiceFactory implements Factory<SharedService> {
    private final Provider<Context> contextProvider;
    private final Provider<Preferences> preferencesProvider;
    private final Provider<SyncRepository> serviceProvider;
    private final Provider<SyncTask> configProvider;
    private final Provider<Executor> executorProvider;
    private final Provider<SyncGuard> workerProvider;
    private final Provider<Metrics> analyticsProvider;

    public SharedServiceFactory(Provider<Context> contextProvider,
            Provider<Preferences> preferencesProvider, Provider<SyncRepository> serviceProvider,
            Provider<SyncTask> configProvider, Provider<Executor> executorProvider,
            Provider<SyncGuard> workerProvider, Provider<Metrics> analyticsProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.serviceProvider = serviceProvider;
        this.configProvider = configProvider;
        this.executorProvider = executorProvider;
        this.workerProvider = workerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static SharedServiceFactory create(Provider<Context> contextProvider,
            Provider<Preferences> preferencesProvider, Provider<SyncRepository> serviceProvider,
            Provider<SyncTask> configProvider, Provider<Executor> executorProvider,
            Provider<SyncGuard> workerProvider, Provider<Metrics> analyticsProvider) {
        return new SharedServiceFactory(contextProvider, preferencesProvider, serviceProvider, configProvider, executorProvider, workerProvider, analyticsProvider);
    }

    /**
     * Builds straight from the given values, without touching the providers.
     */
    public static SharedService newInstance(Context context, Preferences preferences,
            SyncRepository service, SyncTask config, Executor executor,
            SyncGuard worker, Metrics analytics) {
        return new SharedService(context, preferences, service, config, executor, worker, analytics);
    }

    @Override
    public SharedService get() {
        // All seven providers are resolved on each call, in constructor-argument order.
        return newInstance(contextProvider.get(), preferencesProvider.get(), serviceProvider.get(), configProvider.get(), executorProvider.get(), workerProvider.get(), analyticsProvider.get());
    }
}
