/*
 * Supplies a UserPresenterContract by passing a UserRepository and an AnalyticsTracker into
 * UseCaseModule.provideRewardsUseCase. The tracker arrives through the field clientConfigProvider;
 * its declared type, AnalyticsTracker, is what the field carries. get() resolves both providers
 * and forwards to the static provideSettings. No instance is stored, so each call reaches the
 * module again.
 */
package app.di2;

import app.analytics.AnalyticsTracker;

import app.data.repo.UserRepository;

import app.feature.media.UserPresenterContract;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsFactory implements Factory<UserPresenterContract> {
  private final UseCaseModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AnalyticsTracker> clientConfigProvider;

  public SettingsFactory(UseCaseModule module, Provider<UserRepository> userRepositoryProvider,
                         Provider<AnalyticsTracker> clientConfigProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.clientConfigProvider = clientConfigProvider;
  }

  public static SettingsFactory create(UseCaseModule module,
                                       Provider<UserRepository> userRepositoryProvider,
                                       Provider<AnalyticsTracker> clientConfigProvider) {
    return new SettingsFactory(module, userRepositoryProvider, clientConfigProvider);
  }

  /**
   * Arguments follow provideRewardsUseCase(userRepository, clientConfig). A null result raises a
   * NullPointerException.
   */
  public static UserPresenterContract provideSettings(UseCaseModule module,
                                                      UserRepository userRepository,
                                                      AnalyticsTracker clientConfig) {
    return Preconditions.checkNotNullFromProvides(module.provideRewardsUseCase(userRepository, clientConfig));
  }

  /**
   * The repository is resolved before the tracker.
   */
  @Override public UserPresenterContract get() {
    return provideSettings(module, userRepositoryProvider.get(), clientConfigProvider.get());
  }
}
