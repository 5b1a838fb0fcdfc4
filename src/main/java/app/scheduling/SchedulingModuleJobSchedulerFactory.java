package app.scheduling;

import com.google.android.datatransport.runtime.scheduling.SchedulingConfigModule_ConfigFactory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import javax.inject.Provider;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;

import com.google.android.datatransport.runtime.time.Clock;

/**
 * Each get asks the provider again and passes the result through
 * SchedulingConfigModule_ConfigFactory.config.
 */
public final class SchedulingModuleJobSchedulerFactory implements Factory<SchedulerConfig> {
  /**
   * Despite its name, this provider supplies the Clock that configures the scheduler.
   */
  private final Provider<Clock> jobSchedulerProvider;

  public SchedulingModuleJobSchedulerFactory(Provider<Clock> jobSchedulerProvider) {
    this.jobSchedulerProvider = jobSchedulerProvider;
  }

  @Override
  public SchedulerConfig get() {
    return provideJobScheduler(jobSchedulerProvider.get());
  }

  public static SchedulingModuleJobSchedulerFactory create(Provider<Clock> jobSchedulerProvider) {
    return new SchedulingModuleJobSchedulerFactory(jobSchedulerProvider);
  }

  public static SchedulerConfig provideJobScheduler(Clock jobScheduler) {
    // Throws a NullPointerException with this message if the config call returns null, so get
    // never returns null.
    return Preconditions.checkNotNull(SchedulingConfigModule_ConfigFactory.config(jobScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
