/*
 * Supplies a WalletPresenter by passing a WalletRepository, the SessionStore and an
 * AnalyticsTracker to UseCaseModule.provideSessionUseCase. With three inputs it takes the most of
 * the UseCaseModule-backed factories shown; the others take one or two. WalletRepository is the
 * type RepositoryModule.provideContentRepository returns, built there as WalletPaymentRepository.
 * get() resolves the three providers in argument order and forwards to the static
 * provideSyncManager, which can also be called with objects already in hand. No instance is held
 * here.
 */
package app.di2;

import app.analytics.AnalyticsTracker;

import app.data.SessionStore;

import app.data.repo.WalletRepository;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import presentation.wallet.WalletPresenter;

public final class SyncManagerFactory implements Factory<WalletPresenter> {
  private final UseCaseModule module;

  private final Provider<WalletRepository> contentRepositoryProvider;

  private final Provider<SessionStore> preferencesDataSourceProvider;

  private final Provider<AnalyticsTracker> clientConfigProvider;

  /**
   * Stores the module and the three providers without calling any of them.
   */
  public SyncManagerFactory(UseCaseModule module,
                            Provider<WalletRepository> contentRepositoryProvider,
                            Provider<SessionStore> preferencesDataSourceProvider,
                            Provider<AnalyticsTracker> clientConfigProvider) {
    this.module = module;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.preferencesDataSourceProvider = preferencesDataSourceProvider;
    this.clientConfigProvider = clientConfigProvider;
  }

  public static SyncManagerFactory create(UseCaseModule module,
                                          Provider<WalletRepository> contentRepositoryProvider,
                                          Provider<SessionStore> preferencesDataSourceProvider,
                                          Provider<AnalyticsTracker> clientConfigProvider) {
    return new SyncManagerFactory(module, contentRepositoryProvider,
        preferencesDataSourceProvider, clientConfigProvider);
  }

  /**
   * Parameter order matches provideSessionUseCase(walletRepository, preferencesDataSource,
   * clientConfig). A null return is rejected with a NullPointerException.
   */
  public static WalletPresenter provideSyncManager(UseCaseModule module,
                                                 WalletRepository walletRepository,
                                                 SessionStore preferencesDataSource,
                                                 AnalyticsTracker clientConfig) {
    return Preconditions.checkNotNullFromProvides(module.provideSessionUseCase(walletRepository,
        preferencesDataSource,
        clientConfig));
  }

  /**
   * The wallet repository is fetched first, then the session store, then the tracker, left to
   * right.
   */
  @Override public WalletPresenter get() {
    return provideSyncManager(module, contentRepositoryProvider.get(),
        preferencesDataSourceProvider.get(), clientConfigProvider.get());
  }
}
