package app.scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.c_2;

import javax.inject.Provider;

import q3.b_2;

import x3.a_2;

/**
 * Each get asks the provider again and passes the result through
 * SchedulerConfigModule.provideConfig.
 */
public final class SchedulingModuleJobSchedulerFactory implements b_2<c_2> {
  private final Provider<a_2> jobSchedulerProvider;

  public SchedulingModuleJobSchedulerFactory(Provider<a_2> jobSchedulerProvider) {
    this.jobSchedulerProvider = jobSchedulerProvider;
  }

  @Override
  public c_2 get() {
    return provideJobScheduler(jobSchedulerProvider.get());
  }

  public static SchedulingModuleJobSchedulerFactory create(Provider<a_2> jobSchedulerProvider) {
    return new SchedulingModuleJobSchedulerFactory(jobSchedulerProvider);
  }

  public static c_2 provideJobScheduler(a_2 jobScheduler) {
    // The message is what is reported if provideConfig yields null.
    return q3.d_2.c(SchedulerConfigModule.provideConfig(jobScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
