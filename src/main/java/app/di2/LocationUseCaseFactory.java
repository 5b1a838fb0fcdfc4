/*
 * Supplies the CompanyListPresenter that UseCaseModule.provideLocationUseCase builds from a
 * CompanyRepository, a PlaceRepository and an AnalyticsTracker. The module returns a new
 * CompanyPresenter on every call, and get() resolves all three providers each time. Presenters
 * therefore share nothing except what the providers themselves return. The static helper throws
 * NullPointerException if the module yields null.
 */
package app.di2;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.analytics.AnalyticsTracker;
import app.company.CompanyListPresenter;
import app.data.PlaceRepository;
import app.data.repo.CompanyRepository;
import dagger.internal.Preconditions;

public final class LocationUseCaseFactory implements Factory<CompanyListPresenter> {
  private final UseCaseModule module;
  private final Provider<CompanyRepository> companyProvider;
  private final Provider<PlaceRepository> locationProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;

  public LocationUseCaseFactory(UseCaseModule module,
      Provider<CompanyRepository> companyProvider, Provider<PlaceRepository> locationProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.companyProvider = companyProvider;
    this.locationProvider = locationProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static LocationUseCaseFactory create(UseCaseModule module,
      Provider<CompanyRepository> companyProvider, Provider<PlaceRepository> locationProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new LocationUseCaseFactory(module, companyProvider, locationProvider, analyticsProvider);
  }

  /**
   * provideLocationUseCase takes the company repository before the place repository. The two are
   * distinct types, so swapping them would not compile.
   */
  public static CompanyListPresenter provideLocationUseCaseImpl(UseCaseModule module,
      CompanyRepository companyDataSource, PlaceRepository locationDataSource,
      AnalyticsTracker analyticsManager) {
    return Preconditions.checkNotNullFromProvides(module.provideLocationUseCase(companyDataSource, locationDataSource, analyticsManager));
  }

  @Override
  public CompanyListPresenter get() {
    return provideLocationUseCaseImpl(module, companyProvider.get(), locationProvider.get(), analyticsProvider.get());
  }
}
