/*
 * Supplies a PlaceRepository2 built by RepositoryModule.provideLocationRepository from an AppApi
 * and the app.data PlaceRepository data source. The module constructs the result as
 * app.data.repo.PlaceRepository. Two types named PlaceRepository therefore take part: the data
 * source read from locationDataSourceProvider, and the repository class returned here under the
 * PlaceRepository2 type. The PlaceRepository2 type is what AnalyticsFactory hands to
 * UseCaseModule.provideCheckInUseCase. get() resolves both providers and forwards to the static
 * method, and nothing is cached.
 */
package app.di2;

import api.AppApi;

import app.data.PlaceRepository;

import app.data.repo.PlaceRepository2;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationRepositoryFactory implements Factory<PlaceRepository2> {
  private final RepositoryModule repositoryModule;

  private final Provider<AppApi> appApiProvider;

  private final Provider<PlaceRepository> locationDataSourceProvider;

  public LocationRepositoryFactory(RepositoryModule repositoryModule,
                                   Provider<AppApi> appApiProvider,
                                   Provider<PlaceRepository> locationDataSourceProvider) {
    this.repositoryModule = repositoryModule;
    this.appApiProvider = appApiProvider;
    this.locationDataSourceProvider = locationDataSourceProvider;
  }

  public static LocationRepositoryFactory create(RepositoryModule repositoryModule,
                                                 Provider<AppApi> appApiProvider,
                                                 Provider<PlaceRepository> locationDataSourceProvider) {
    return new LocationRepositoryFactory(repositoryModule, appApiProvider,
        locationDataSourceProvider);
  }

  /**
   * Throws a NullPointerException via checkNotNullFromProvides if the module returns null.
   */
  public static PlaceRepository2 provideLocationRepository(RepositoryModule repositoryModule,
                                                               AppApi appApi,
                                                               PlaceRepository locationDataSource) {
    return Preconditions.checkNotNullFromProvides(
        repositoryModule.provideLocationRepository(appApi, locationDataSource));
  }

  /**
   * The AppApi is fetched before the data source, left to right.
   */
  @Override public PlaceRepository2 get() {
    return provideLocationRepository(repositoryModule, appApiProvider.get(),
        locationDataSourceProvider.get());
  }
}
