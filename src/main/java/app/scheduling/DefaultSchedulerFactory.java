package app.scheduling;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import q3.b_2;

import app.sync.s_2;

/**
 * Every get builds a new DefaultScheduler and asks each provider again, so any sharing of
 * instances depends on the providers.
 */
public final class DefaultSchedulerFactory implements b_2<DefaultScheduler> {
  private final Provider<Executor> executorProvider;

  private final Provider<p3.b_2> backendRegistryProvider;

  private final Provider<s_2> schedulerProvider;

  private final Provider<v3.c_2> eventStoreProvider;

  private final Provider<w3.b_2> synchronizerProvider;

  public DefaultSchedulerFactory(Provider<Executor> executorProvider,
      Provider<p3.b_2> backendRegistryProvider, Provider<s_2> schedulerProvider,
      Provider<v3.c_2> eventStoreProvider, Provider<w3.b_2> synchronizerProvider) {
    this.executorProvider = executorProvider;
    this.backendRegistryProvider = backendRegistryProvider;
    this.schedulerProvider = schedulerProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.synchronizerProvider = synchronizerProvider;
  }

  @Override
  public DefaultScheduler get() {
    return newInstance(executorProvider.get(), backendRegistryProvider.get(), schedulerProvider.get(), eventStoreProvider.get(), synchronizerProvider.get());
  }

  /**
   * Static helpers let callers build the factory or an instance without going through get.
   */
  public static DefaultSchedulerFactory create(Provider<Executor> executorProvider,
      Provider<p3.b_2> backendRegistryProvider, Provider<s_2> schedulerProvider,
      Provider<v3.c_2> eventStoreProvider, Provider<w3.b_2> synchronizerProvider) {
    return new DefaultSchedulerFactory(executorProvider, backendRegistryProvider, schedulerProvider, eventStoreProvider, synchronizerProvider);
  }

  /**
   * Parameter order differs from the DefaultScheduler constructor for the store and scheduler; the
   * call below swaps them into place.
   */
  public static DefaultScheduler newInstance(Executor executor, p3.b_2 backendRegistry,
      s_2 scheduler, v3.c_2 eventStore, w3.b_2 synchronizer) {
    return new DefaultScheduler(executor, backendRegistry, scheduler, eventStore, synchronizer);
  }
}
