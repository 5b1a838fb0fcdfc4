/*
 * Supplies a SettingsPresenter by passing a UserRepository and an AnalyticsTracker to
 * UseCaseModule.provideHistoryUseCase. It takes the same two input types as SettingsFactory but
 * calls a different module method and yields a different type. get() resolves the repository, then
 * the tracker, and forwards to the static provideTracker. Nothing is stored, so each get() builds
 * through the module again.
 */
package app.di2;

import app.analytics.AnalyticsTracker;

import app.data.repo.UserRepository;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import settings.SettingsPresenter;

public final class TrackerFactory implements Factory<SettingsPresenter> {
  private final UseCaseModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AnalyticsTracker> clientConfigProvider;

  public TrackerFactory(UseCaseModule module, Provider<UserRepository> userRepositoryProvider,
                        Provider<AnalyticsTracker> clientConfigProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.clientConfigProvider = clientConfigProvider;
  }

  public static TrackerFactory create(UseCaseModule module,
                                      Provider<UserRepository> userRepositoryProvider,
                                      Provider<AnalyticsTracker> clientConfigProvider) {
    return new TrackerFactory(module, userRepositoryProvider, clientConfigProvider);
  }

  /**
   * A null from the module method produces a NullPointerException through
   * checkNotNullFromProvides.
   */
  public static SettingsPresenter provideTracker(UseCaseModule module,
                                                 UserRepository userRepository,
                                                 AnalyticsTracker clientConfig) {
    return Preconditions.checkNotNullFromProvides(module.provideHistoryUseCase(userRepository, clientConfig));
  }

  @Override public SettingsPresenter get() {
    return provideTracker(module, userRepositoryProvider.get(), clientConfigProvider.get());
  }
}
