package app.sync;

import guard.SyncGuard;
import inject.Factory;
import store.SyncRepository;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Each get() resolves all four providers and returns a new SyncRunner; nothing is cached.
 */
public final class SyncRunnerFactory implements Factory<SyncRunner> {
    private final Provider<Executor> executorProvider;
    private final Provider<SyncRepository> repositoryProvider;
    private final Provider<SyncTask> taskProvider;
    private final Provider<SyncGuard> schedulerProvider;

    public SyncRunnerFactory(Provider<Executor> executorProvider,
            Provider<SyncRepository> repositoryProvider, Provider<SyncTask> taskProvider,
            Provider<SyncGuard> schedulerProvider) {
        this.executorProvider = executorProvider;
        this.repositoryProvider = repositoryProvider;
        this.taskProvider = taskProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static SyncRunnerFactory create(Provider<Executor> executorProvider,
            Provider<SyncRepository> repositoryProvider, Provider<SyncTask> taskProvider,
            Provider<SyncGuard> schedulerProvider) {
        return new SyncRunnerFactory(executorProvider, repositoryProvider, taskProvider, schedulerProvider);
    }

    /**
     * Needs this package because the SyncRunner constructor is package-private.
     */
    public static SyncRunner newInstance(Executor executor, SyncRepository repository,
            SyncTask task, SyncGuard scheduler) {
        return new SyncRunner(executor, repository, task, scheduler);
    }

    @Override
    public SyncRunner get() {
        return newInstance(executorProvider.get(), repositoryProvider.get(), taskProvider.get(), schedulerProvider.get());
    }
}
