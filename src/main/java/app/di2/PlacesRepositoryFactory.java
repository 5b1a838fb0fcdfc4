/*
 * Supplies a NewPlacePresenter by passing a PlaceRepository2 from its provider to
 * UseCaseModule.providePlacesRepository. checkNotNullFromProvides checks the result and throws
 * NullPointerException when the module returns null.
 */
package app.di2;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.data.repo.PlaceRepository2;
import dagger.internal.Preconditions;
import places.NewPlacePresenter;

/**
 * Produces a PlacesRepository via the module. Each get() builds a new NewPlacePresenterImpl around
 * the current PlaceRepository2.
 */
public final class PlacesRepositoryFactory implements Factory<NewPlacePresenter> {
  private final UseCaseModule module;
  private final Provider<PlaceRepository2> placesProvider;

  public PlacesRepositoryFactory(UseCaseModule module,
      Provider<PlaceRepository2> placesProvider) {
    this.module = module;
    this.placesProvider = placesProvider;
  }

  public static PlacesRepositoryFactory create(UseCaseModule module,
      Provider<PlaceRepository2> placesProvider) {
    return new PlacesRepositoryFactory(module, placesProvider);
  }

  /**
   * The static form builds the presenter from an already resolved PlaceRepository2 without
   * creating a factory.
   */
  public static NewPlacePresenter providePlacesRepositoryImpl(UseCaseModule module,
      PlaceRepository2 placesDataSource) {
    return Preconditions.checkNotNullFromProvides(module.providePlacesRepository(placesDataSource));
  }

  @Override
  public NewPlacePresenter get() {
    return providePlacesRepositoryImpl(module, placesProvider.get());
  }
}
