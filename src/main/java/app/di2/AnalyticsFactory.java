/*
 * Supplies a PlacesPresenter for injection by passing a PlaceRepository2 from the injected
 * provider into UseCaseModule.provideCheckInUseCase. get() resolves the repository and forwards to
 * the static provideAnalytics, which a caller already holding both objects can also use directly.
 * Nothing is cached, so each get() asks the provider and the module again.
 */
package app.di2;

import app.data.repo.PlaceRepository2;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import ui.places.PlacesPresenter;

public final class AnalyticsFactory implements Factory<PlacesPresenter> {
  private final UseCaseModule module;

  private final Provider<PlaceRepository2> locationRepositoryProvider;

  public AnalyticsFactory(UseCaseModule module,
                          Provider<PlaceRepository2> locationRepositoryProvider) {
    this.module = module;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  public static AnalyticsFactory create(UseCaseModule module,
                                        Provider<PlaceRepository2> locationRepositoryProvider) {
    return new AnalyticsFactory(module, locationRepositoryProvider);
  }

  /**
   * If the module method returns null, Dagger's checkNotNullFromProvides throws a
   * NullPointerException here instead of letting null reach the injection site.
   */
  public static PlacesPresenter provideAnalytics(UseCaseModule module,
                                                 PlaceRepository2 locationRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideCheckInUseCase(locationRepository));
  }

  @Override public PlacesPresenter get() {
    return provideAnalytics(module, locationRepositoryProvider.get());
  }
}
