/*
 * Supplies the ui.login LoginPresenter by passing an AuthRepository and an AnalyticsTracker to
 * UseCaseModule.provideLoginUseCase, which constructs a new LoginPresenterImpl each time. get()
 * reads both providers on every call. The static helper throws NullPointerException when the
 * module returns null.
 */
package app.di2;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.analytics.AnalyticsTracker;
import app.data.repo.AuthRepository;
import dagger.internal.Preconditions;
import ui.login.LoginPresenter;

public final class LoginUseCaseFactory implements Factory<LoginPresenter> {
  private final UseCaseModule module;
  private final Provider<AuthRepository> loginProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;

  public LoginUseCaseFactory(UseCaseModule module,
      Provider<AuthRepository> loginProvider, Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.loginProvider = loginProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static LoginUseCaseFactory create(UseCaseModule module,
      Provider<AuthRepository> loginProvider, Provider<AnalyticsTracker> analyticsProvider) {
    return new LoginUseCaseFactory(module, loginProvider, analyticsProvider);
  }

  /**
   * This factory is bound to ui.login.LoginPresenter, not the app.login presenter that
   * provideRecoveryUseCase creates. The import decides which type is meant.
   */
  public static LoginPresenter provideLoginUseCaseImpl(UseCaseModule module,
      AuthRepository loginDataSource, AnalyticsTracker analyticsManager) {
    return Preconditions.checkNotNullFromProvides(module.provideLoginUseCase(loginDataSource, analyticsManager));
  }

  @Override
  public LoginPresenter get() {
    return provideLoginUseCaseImpl(module, loginProvider.get(), analyticsProvider.get());
  }
}
