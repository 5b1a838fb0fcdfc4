/*
 * Provides the WorkScheduler. get pulls a context, an event store, a scheduler config and a clock
 * from its providers and passes them to provideScheduler. That method delegates the choice of
 * implementation to SchedulingModule.createScheduler and rejects a null result. Field names do not
 * match their types: jobSchedulerProvider supplies the SchedulerConfig and configProvider supplies
 * the Clock.
 */
package app.scheduling;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import javax.inject.Provider;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import com.google.android.datatransport.runtime.time.Clock;

public final class SchedulerFactory implements Factory<WorkScheduler> {

  private final Provider<Context> contextProvider;

  private final Provider<EventStore> eventStoreProvider;

  private final Provider<SchedulerConfig> jobSchedulerProvider;

  private final Provider<Clock> configProvider;

  public SchedulerFactory(Provider<Context> contextProvider,
                          Provider<EventStore> eventStoreProvider, Provider<SchedulerConfig> jobSchedulerProvider,
                          Provider<Clock> configProvider) {
    this.contextProvider = contextProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.jobSchedulerProvider = jobSchedulerProvider;
    this.configProvider = configProvider;
  }

  public static SchedulerFactory create(Provider<Context> contextProvider,
                                        Provider<EventStore> eventStoreProvider, Provider<SchedulerConfig> jobSchedulerProvider,
                                        Provider<Clock> configProvider) {
    return new SchedulerFactory(contextProvider, eventStoreProvider, jobSchedulerProvider, configProvider);
  }

  public static WorkScheduler provideScheduler(Context context, EventStore eventStore,
                                     SchedulerConfig jobScheduler, Clock config) {
    // A null from createScheduler throws a NullPointerException carrying this message instead of
    // being returned.
    return Preconditions.checkNotNull(SchedulingModule.createScheduler(context, eventStore, jobScheduler, config), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public WorkScheduler get() {
    // Reads every provider on each call, so each call creates a new scheduler.
    return provideScheduler(contextProvider.get(), eventStoreProvider.get(), jobSchedulerProvider.get(), configProvider.get());
  }

}
