/*
 * Builds a CompanyRepository from three dependencies (AppApi, the PlaceRepository data source and
 * the SessionStore) by delegating to RepositoryModule.provideAppRepository, which constructs
 * CompanyRepositoryImpl. The fields hold only the module and the providers. get() pulls one value
 * from each provider and passes them to the static provideAppRepository. This class keeps no
 * instance of its own, so every get() goes through the module again.
 */
package app.di2;

import api.AppApi;

import app.data.PlaceRepository;
import app.data.SessionStore;

import app.data.repo.CompanyRepository;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppRepositoryFactory implements Factory<CompanyRepository> {
  private final RepositoryModule repositoryModule;

  private final Provider<AppApi> appApiProvider;

  private final Provider<PlaceRepository> locationDataSourceProvider;

  private final Provider<SessionStore> preferencesDataSourceProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get() runs.
   */
  public AppRepositoryFactory(RepositoryModule repositoryModule, Provider<AppApi> appApiProvider,
                              Provider<PlaceRepository> locationDataSourceProvider,
                              Provider<SessionStore> preferencesDataSourceProvider) {
    this.repositoryModule = repositoryModule;
    this.appApiProvider = appApiProvider;
    this.locationDataSourceProvider = locationDataSourceProvider;
    this.preferencesDataSourceProvider = preferencesDataSourceProvider;
  }

  public static AppRepositoryFactory create(RepositoryModule repositoryModule,
                                            Provider<AppApi> appApiProvider,
                                            Provider<PlaceRepository> locationDataSourceProvider,
                                            Provider<SessionStore> preferencesDataSourceProvider) {
    return new AppRepositoryFactory(repositoryModule, appApiProvider, locationDataSourceProvider,
        preferencesDataSourceProvider);
  }

  /**
   * The arguments pass straight through to RepositoryModule.provideAppRepository(appApi,
   * locationDataSource, preferencesDataSource). A null result raises NullPointerException through
   * checkNotNullFromProvides.
   */
  public static CompanyRepository provideAppRepository(RepositoryModule repositoryModule,
                                                       AppApi appApi,
                                                           PlaceRepository locationDataSource,
                                                           SessionStore preferencesDataSource) {
    return Preconditions.checkNotNullFromProvides(
        repositoryModule.provideAppRepository(appApi, locationDataSource, preferencesDataSource));
  }

  /**
   * Java evaluates arguments left to right, so the AppApi is fetched first, then the place data
   * source, then the session store.
   */
  @Override public CompanyRepository get() {
    return provideAppRepository(repositoryModule, appApiProvider.get(),
        locationDataSourceProvider.get(), preferencesDataSourceProvider.get());
  }
}
