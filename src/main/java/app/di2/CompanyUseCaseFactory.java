/*
 * Supplies an OfferListPresenter built by UseCaseModule.provideCompanyUseCase from a
 * CompanyRepository and an AnalyticsTracker. Each get() resolves both providers and the module
 * constructs a new OfferListPresenterImpl, so callers receive a distinct presenter per call. A
 * null result from the module makes the static helper throw.
 */
package app.di2;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.analytics.AnalyticsTracker;
import app.data.repo.CompanyRepository;
import dagger.internal.Preconditions;
import offerlist.OfferListPresenter;

public final class CompanyUseCaseFactory implements Factory<OfferListPresenter> {
  private final UseCaseModule module;
  private final Provider<CompanyRepository> companyProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;

  public CompanyUseCaseFactory(UseCaseModule module, Provider<CompanyRepository> companyProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.companyProvider = companyProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static CompanyUseCaseFactory create(UseCaseModule module,
      Provider<CompanyRepository> companyProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new CompanyUseCaseFactory(module, companyProvider, analyticsProvider);
  }

  public static OfferListPresenter provideCompanyUseCaseImpl(UseCaseModule module,
      CompanyRepository companyDataSource, AnalyticsTracker analyticsManager) {
    return Preconditions.checkNotNullFromProvides(module.provideCompanyUseCase(companyDataSource, analyticsManager));
  }

  @Override
  public OfferListPresenter get() {
    // The repository is resolved before the tracker. Both are fetched anew on every call rather
    // than captured at construction.
    return provideCompanyUseCaseImpl(module, companyProvider.get(), analyticsProvider.get());
  }
}
