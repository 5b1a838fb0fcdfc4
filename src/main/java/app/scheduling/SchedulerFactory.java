package app.scheduling;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.c_2;

import javax.inject.Provider;

import q3.b_2;

import app.sync.s_2;

import x3.a_2;

/**
 * Delegates to SchedulingModule, so the API-level choice is made again on every get.
 */
public final class SchedulerFactory implements b_2<s_2> {

  private final Provider<Context> contextProvider;

  private final Provider<v3.c_2> eventStoreProvider;

  private final Provider<c_2> jobSchedulerProvider;

  /**
   * Passed to createScheduler as its timeExecutor argument, which only the pre-21 branch uses.
   */
  private final Provider<a_2> configProvider;

  public SchedulerFactory(Provider<Context> contextProvider,
                          Provider<v3.c_2> eventStoreProvider, Provider<c_2> jobSchedulerProvider,
                          Provider<a_2> configProvider) {
    this.contextProvider = contextProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.jobSchedulerProvider = jobSchedulerProvider;
    this.configProvider = configProvider;
  }

  public static SchedulerFactory create(Provider<Context> contextProvider,
                                        Provider<v3.c_2> eventStoreProvider, Provider<c_2> jobSchedulerProvider,
                                        Provider<a_2> configProvider) {
    return new SchedulerFactory(contextProvider, eventStoreProvider, jobSchedulerProvider, configProvider);
  }

  public static s_2 provideScheduler(Context context, v3.c_2 eventStore,
                                     c_2 jobScheduler, a_2 config) {
    // Both branches of createScheduler construct a new object, so the message is never reached
    // from this call.
    return q3.d_2.c(SchedulingModule.createScheduler(context, eventStore, jobScheduler, config), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public s_2 get() {
    return provideScheduler(contextProvider.get(), eventStoreProvider.get(), jobSchedulerProvider.get(), configProvider.get());
  }

}
