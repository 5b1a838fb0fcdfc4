/*
 * Supplies a CompanyListOrderPresenter. Each get() reads a CompanyRepository from its provider and
 * passes it to UseCaseModule.provideCompanyRepository, which constructs a new
 * CompanyListOrderPresenterImpl every time. The static helper rejects a null module result with a
 * NullPointerException.
 */
package app.di2;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.data.repo.CompanyRepository;
import dagger.internal.Preconditions;
import companylistorder.CompanyListOrderPresenter;

public final class CompanyRepositoryFactory implements Factory<CompanyListOrderPresenter> {
  private final UseCaseModule module;
  private final Provider<CompanyRepository> companyProvider;

  public CompanyRepositoryFactory(UseCaseModule module, Provider<CompanyRepository> companyProvider) {
    this.module = module;
    this.companyProvider = companyProvider;
  }

  public static CompanyRepositoryFactory create(UseCaseModule module,
      Provider<CompanyRepository> companyProvider) {
    return new CompanyRepositoryFactory(module, companyProvider);
  }

  /**
   * Callable without a factory instance when the repository is already resolved.
   */
  public static CompanyListOrderPresenter provideCompanyRepositoryImpl(UseCaseModule module,
      CompanyRepository companyDataSource) {
    return Preconditions.checkNotNullFromProvides(module.provideCompanyRepository(companyDataSource));
  }

  @Override
  public CompanyListOrderPresenter get() {
    return provideCompanyRepositoryImpl(module, companyProvider.get());
  }
}
