/*
 * Supplies a TokenLoginPresenter by passing an AuthRepository and an AnalyticsTracker to
 * UseCaseModule.provideRecoveryUseCase. AuthRepository is the type that
 * RepositoryModule.provideUserInteractor returns, built there as AuthRepositoryImpl. get()
 * resolves both providers, repository first, and calls the static provideStore. Nothing is cached.
 */
package app.di2;

import app.analytics.AnalyticsTracker;

import app.data.repo.AuthRepository;

import app.login.TokenLoginPresenter;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreFactory implements Factory<TokenLoginPresenter> {
  private final UseCaseModule module;

  private final Provider<AuthRepository> userInteractorProvider;

  private final Provider<AnalyticsTracker> clientConfigProvider;

  public StoreFactory(UseCaseModule module, Provider<AuthRepository> userInteractorProvider,
                      Provider<AnalyticsTracker> clientConfigProvider) {
    this.module = module;
    this.userInteractorProvider = userInteractorProvider;
    this.clientConfigProvider = clientConfigProvider;
  }

  public static StoreFactory create(UseCaseModule module,
                                    Provider<AuthRepository> userInteractorProvider,
                                    Provider<AnalyticsTracker> clientConfigProvider) {
    return new StoreFactory(module, userInteractorProvider, clientConfigProvider);
  }

  /**
   * A null from the module method causes a NullPointerException via checkNotNullFromProvides.
   */
  public static TokenLoginPresenter provideStore(UseCaseModule module,
                                                 AuthRepository userInteractor,
                                                 AnalyticsTracker clientConfig) {
    return Preconditions.checkNotNullFromProvides(module.provideRecoveryUseCase(userInteractor, clientConfig));
  }

  @Override public TokenLoginPresenter get() {
    return provideStore(module, userInteractorProvider.get(), clientConfigProvider.get());
  }
}
