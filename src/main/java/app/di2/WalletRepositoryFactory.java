/*
 * Supplies a PaymentPresenter. Each get() reads a WalletRepository from its provider and passes it
 * to UseCaseModule.provideWalletUseCase, which constructs a new PaymentPresenterImpl each time.
 * The static helper throws NullPointerException when the module returns null, so get() never
 * returns null.
 */
package app.di2;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.data.repo.WalletRepository;
import dagger.internal.Preconditions;
import payment.PaymentPresenter;

public final class WalletRepositoryFactory implements Factory<PaymentPresenter> {
  private final UseCaseModule module;
  private final Provider<WalletRepository> walletProvider;

  public WalletRepositoryFactory(UseCaseModule module, Provider<WalletRepository> walletProvider) {
    this.module = module;
    this.walletProvider = walletProvider;
  }

  public static WalletRepositoryFactory create(UseCaseModule module,
      Provider<WalletRepository> walletProvider) {
    return new WalletRepositoryFactory(module, walletProvider);
  }

  /**
   * Static form for callers that already hold the wallet repository.
   */
  public static PaymentPresenter provideWalletRepositoryImpl(UseCaseModule module,
      WalletRepository walletDataSource) {
    return Preconditions.checkNotNullFromProvides(module.provideWalletUseCase(walletDataSource));
  }

  @Override
  public PaymentPresenter get() {
    return provideWalletRepositoryImpl(module, walletProvider.get());
  }
}
