/*
 * Supplies a PlaceMapPresenter by passing a PlaceRepository2 and an AnalyticsTracker to
 * UseCaseModule.providePlacesUseCase. It shares PlaceRepository2 as an input with
 * PlacesRepositoryFactory, so both presenters see the same repository whenever the injected
 * provider returns a shared instance.
 */
package app.di2;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.analytics.AnalyticsTracker;
import app.data.repo.PlaceRepository2;
import dagger.internal.Preconditions;
import places.PlaceMapPresenter;

/**
 * Factory for PlacesUseCase. Each get() reads both providers and builds a new PlaceMapPresenterImpl.
 */
public final class PlacesUseCaseFactory implements Factory<PlaceMapPresenter> {
  private final UseCaseModule module;
  private final Provider<PlaceRepository2> placesProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;

  public PlacesUseCaseFactory(UseCaseModule module, Provider<PlaceRepository2> placesProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.placesProvider = placesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static PlacesUseCaseFactory create(UseCaseModule module,
      Provider<PlaceRepository2> placesProvider, Provider<AnalyticsTracker> analyticsProvider) {
    return new PlacesUseCaseFactory(module, placesProvider, analyticsProvider);
  }

  /**
   * Throws NullPointerException through checkNotNullFromProvides if the module returns null. The
   * repository comes before the tracker in the module's signature.
   */
  public static PlaceMapPresenter providePlacesUseCaseImpl(UseCaseModule module,
      PlaceRepository2 placesDataSource, AnalyticsTracker analyticsManager) {
    return Preconditions.checkNotNullFromProvides(module.providePlacesUseCase(placesDataSource, analyticsManager));
  }

  @Override
  public PlaceMapPresenter get() {
    return providePlacesUseCaseImpl(module, placesProvider.get(), analyticsProvider.get());
  }
}
