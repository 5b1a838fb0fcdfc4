/*
 * Builds DefaultScheduler instances from five providers: an executor, a backend registry, a work
 * scheduler, an event store and a synchronization guard. The factory holds only the providers.
 * Each get reads all five again and passes them to newInstance, so any sharing of dependencies
 * depends on what those providers return. The static create wraps the constructor, and newInstance
 * lets a caller that already has the dependencies skip the providers.
 */
package app.scheduling;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.dagger.internal.Factory;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class DefaultSchedulerFactory implements Factory<DefaultScheduler> {
  private final Provider<Executor> executorProvider;

  private final Provider<BackendRegistry> backendRegistryProvider;

  private final Provider<WorkScheduler> schedulerProvider;

  private final Provider<EventStore> eventStoreProvider;

  private final Provider<SynchronizationGuard> synchronizerProvider;

  public DefaultSchedulerFactory(Provider<Executor> executorProvider,
      Provider<BackendRegistry> backendRegistryProvider, Provider<WorkScheduler> schedulerProvider,
      Provider<EventStore> eventStoreProvider, Provider<SynchronizationGuard> synchronizerProvider) {
    this.executorProvider = executorProvider;
    this.backendRegistryProvider = backendRegistryProvider;
    this.schedulerProvider = schedulerProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.synchronizerProvider = synchronizerProvider;
  }

  @Override
  public DefaultScheduler get() {
    // Builds a new DefaultScheduler on every call; nothing is cached here.
    return newInstance(executorProvider.get(), backendRegistryProvider.get(), schedulerProvider.get(), eventStoreProvider.get(), synchronizerProvider.get());
  }

  public static DefaultSchedulerFactory create(Provider<Executor> executorProvider,
      Provider<BackendRegistry> backendRegistryProvider, Provider<WorkScheduler> schedulerProvider,
      Provider<EventStore> eventStoreProvider, Provider<SynchronizationGuard> synchronizerProvider) {
    return new DefaultSchedulerFactory(executorProvider, backendRegistryProvider, schedulerProvider, eventStoreProvider, synchronizerProvider);
  }

  /**
   * Passes the arguments straight to the DefaultScheduler constructor in the same order.
   */
  public static DefaultScheduler newInstance(Executor executor, BackendRegistry backendRegistry,
      WorkScheduler scheduler, EventStore eventStore, SynchronizationGuard synchronizer) {
    return new DefaultScheduler(executor, backendRegistry, scheduler, eventStore, synchronizer);
  }
}
