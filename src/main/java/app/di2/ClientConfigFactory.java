package app.di2;

import app.analytics.AnalyticsTracker;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

/**
 * Supplies AnalyticsTracker from AppModule.provideAnalyticsTracker(); every get() calls the module
 * again, so this factory keeps no instance.
 */
public final class ClientConfigFactory implements Factory<AnalyticsTracker> {
  private final AppModule module;

  public ClientConfigFactory(AppModule module) {
    this.module = module;
  }

  public static ClientConfigFactory create(AppModule module) {
    return new ClientConfigFactory(module);
  }

  public static AnalyticsTracker provideAnalyticsTracker(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideAnalyticsTracker());
  }

  @Override public AnalyticsTracker get() {
    return provideAnalyticsTracker(module);
  }
}
