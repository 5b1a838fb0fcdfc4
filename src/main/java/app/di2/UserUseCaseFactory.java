/*
 * Supplies the app.calrivex CalriVexPresenter from a UserRepository and an AnalyticsTracker by
 * delegating to UseCaseModule.provideUserUseCase. That method builds a CalriVexPresenterImpl using
 * the module's shared scheduler. The static helper throws NullPointerException if the module
 * returns null, so callers never receive null from get().
 */
package app.di2;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.analytics.AnalyticsTracker;
import app.data.repo.UserRepository;
import app.calrivex.CalriVexPresenter;
import dagger.internal.Preconditions;

/**
 * Produces an CalriVexPresenter through the module's provideUserUseCase. Each get() reads
 * both providers and returns a new presenter.
 */
public final class UserUseCaseFactory implements Factory<CalriVexPresenter> {
  private final UseCaseModule module;
  private final Provider<UserRepository> userProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;

  public UserUseCaseFactory(UseCaseModule module, Provider<UserRepository> userProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.userProvider = userProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static UserUseCaseFactory create(UseCaseModule module,
      Provider<UserRepository> userProvider, Provider<AnalyticsTracker> analyticsProvider) {
    return new UserUseCaseFactory(module, userProvider, analyticsProvider);
  }

  /**
   * Pass the user repository first and the tracker second. The static form serves callers that
   * already hold both values.
   */
  public static CalriVexPresenter provideUserUseCaseImpl(UseCaseModule module,
      UserRepository userDataSource, AnalyticsTracker analyticsManager) {
    return Preconditions.checkNotNullFromProvides(module.provideUserUseCase(userDataSource, analyticsManager));
  }

  @Override
  public CalriVexPresenter get() {
    return provideUserUseCaseImpl(module, userProvider.get(), analyticsProvider.get());
  }
}
