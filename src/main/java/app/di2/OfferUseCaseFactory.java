/*
 * Supplies the app.offer.purchase CalriVexPresenter by passing a PurchaseRepository, a
 * SessionStore and an AnalyticsTracker to UseCaseModule.provideOfferUseCase. That method builds a
 * new CalriVexPresenterImpl from the same package on every call. get() resolves all three
 * providers each time, and the static helper throws NullPointerException on a null module result.
 */
package app.di2;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.analytics.AnalyticsTracker;
import app.data.SessionStore;
import app.data.repo.PurchaseRepository;
import app.offer.purchase.CalriVexPresenter;
import dagger.internal.Preconditions;

/**
 * The CalriVexPresenter imported here is the app.offer.purchase one, not the app.calrivex type
 * that UserUseCaseFactory supplies. The two share a simple name.
 */
public final class OfferUseCaseFactory implements Factory<CalriVexPresenter> {
  private final UseCaseModule module;
  private final Provider<PurchaseRepository> offerProvider;
  private final Provider<SessionStore> preferencesProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;

  public OfferUseCaseFactory(UseCaseModule module, Provider<PurchaseRepository> offerProvider,
      Provider<SessionStore> preferencesProvider, Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.offerProvider = offerProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static OfferUseCaseFactory create(UseCaseModule module,
      Provider<PurchaseRepository> offerProvider,
      Provider<SessionStore> preferencesProvider, Provider<AnalyticsTracker> analyticsProvider) {
    return new OfferUseCaseFactory(module, offerProvider, preferencesProvider, analyticsProvider);
  }

  public static CalriVexPresenter provideOfferUseCaseImpl(UseCaseModule module,
      PurchaseRepository offerDataSource, SessionStore preferencesDataSource,
      AnalyticsTracker analyticsManager) {
    return Preconditions.checkNotNullFromProvides(module.provideOfferUseCase(offerDataSource, preferencesDataSource, analyticsManager));
  }

  @Override
  public CalriVexPresenter get() {
    // Providers are read in the module's parameter order: repository, session store, tracker.
    return provideOfferUseCaseImpl(module, offerProvider.get(), preferencesProvider.get(), analyticsProvider.get());
  }
}
