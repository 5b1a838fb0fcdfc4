/*
 * Supplies a QRCodePresenter by passing a WalletRepository from contentRepositoryProvider into
 * UseCaseModule.provideWalletRepository. get() resolves the repository and delegates to the static
 * provideNotifier, which can also be called with an existing repository. No instance is retained,
 * so each get() reaches the provider and the module again.
 */
package app.di2;

import app.data.repo.WalletRepository;

import app.qrcode.QRCodePresenter;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotifierFactory implements Factory<QRCodePresenter> {
  private final UseCaseModule module;

  private final Provider<WalletRepository> contentRepositoryProvider;

  public NotifierFactory(UseCaseModule module,
                         Provider<WalletRepository> contentRepositoryProvider) {
    this.module = module;
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  public static NotifierFactory create(UseCaseModule module,
                                       Provider<WalletRepository> contentRepositoryProvider) {
    return new NotifierFactory(module, contentRepositoryProvider);
  }

  /**
   * A null result from the module is turned into a NullPointerException rather than being
   * injected.
   */
  public static QRCodePresenter provideNotifier(UseCaseModule module,
                                                WalletRepository walletRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideWalletRepository(walletRepository));
  }

  @Override public QRCodePresenter get() {
    return provideNotifier(module, contentRepositoryProvider.get());
  }
}
