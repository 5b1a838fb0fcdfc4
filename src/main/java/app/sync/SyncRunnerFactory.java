/*
 * Dagger-style factory that builds a SyncRunner from four providers, asking each provider on every
 * get, so each call returns a new SyncRunner. The static newInstance builds one from dependencies
 * already in hand, and create wraps the providers. It sits in the same package as SyncRunner
 * because SyncRunner's injected constructor is package-private.
 */
package app.sync;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class SyncRunnerFactory implements Factory<SyncRunner> {
    private final Provider<Executor> executorProvider;
    private final Provider<EventStore> repositoryProvider;
    private final Provider<WorkScheduler> taskProvider;
    private final Provider<SynchronizationGuard> schedulerProvider;

    /**
     * Providers are stored without being called, so the dependencies are resolved only when get
     * runs.
     */
    public SyncRunnerFactory(Provider<Executor> executorProvider,
            Provider<EventStore> repositoryProvider, Provider<WorkScheduler> taskProvider,
            Provider<SynchronizationGuard> schedulerProvider) {
        this.executorProvider = executorProvider;
        this.repositoryProvider = repositoryProvider;
        this.taskProvider = taskProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static SyncRunnerFactory create(Provider<Executor> executorProvider,
            Provider<EventStore> repositoryProvider, Provider<WorkScheduler> taskProvider,
            Provider<SynchronizationGuard> schedulerProvider) {
        return new SyncRunnerFactory(executorProvider, repositoryProvider, taskProvider, schedulerProvider);
    }

    public static SyncRunner newInstance(Executor executor, EventStore repository,
            WorkScheduler task, SynchronizationGuard scheduler) {
        return new SyncRunner(executor, repository, task, scheduler);
    }

    @Override
    public SyncRunner get() {
        // Arguments follow the SyncRunner constructor order: executor, event store, work
        // scheduler, guard; each has a different type, so a swapped pair fails to compile.
        return newInstance(executorProvider.get(), repositoryProvider.get(), taskProvider.get(), schedulerProvider.get());
    }
}
