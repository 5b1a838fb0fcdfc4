/*
 * Supplies the app.data PlaceRepository data source by passing a Context, an AppApi and a
 * SessionStore to RepositoryModule.provideLocationDataSource, which constructs
 * LocationDataSourceImpl. That module method declares its Context parameter as
 * @Named("ApplicationContext"). The same data source type is an input to CompanyRepositoryImpl,
 * the app.data.repo.PlaceRepository and WalletPaymentRepository in RepositoryModule. get()
 * resolves all three providers and calls the static provideLocationDataSource, and no instance is
 * held here.
 */
package app.di2;

import android.content.Context;

import api.AppApi;

import app.data.PlaceRepository;
import app.data.SessionStore;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationDataSourceFactory implements Factory<PlaceRepository> {
  private final RepositoryModule repositoryModule;

  private final Provider<Context> contextProvider;

  private final Provider<AppApi> appApiProvider;

  private final Provider<SessionStore> preferencesDataSourceProvider;

  /**
   * Only stores the module and providers; none of them is called until get().
   */
  public LocationDataSourceFactory(RepositoryModule repositoryModule,
                                   Provider<Context> contextProvider,
                                   Provider<AppApi> appApiProvider,
                                   Provider<SessionStore> preferencesDataSourceProvider) {
    this.repositoryModule = repositoryModule;
    this.contextProvider = contextProvider;
    this.appApiProvider = appApiProvider;
    this.preferencesDataSourceProvider = preferencesDataSourceProvider;
  }

  public static LocationDataSourceFactory create(RepositoryModule repositoryModule,
                                                 Provider<Context> contextProvider,
                                                 Provider<AppApi> appApiProvider,
                                                 Provider<SessionStore> preferencesDataSourceProvider) {
    return new LocationDataSourceFactory(repositoryModule, contextProvider, appApiProvider,
        preferencesDataSourceProvider);
  }

  /**
   * A null from the module becomes a NullPointerException through checkNotNullFromProvides.
   */
  public static PlaceRepository provideLocationDataSource(RepositoryModule repositoryModule,
                                                               Context context, AppApi appApi,
                                                               SessionStore preferencesDataSource) {
    return Preconditions.checkNotNullFromProvides(
        repositoryModule.provideLocationDataSource(context, appApi, preferencesDataSource));
  }

  /**
   * Providers are called in argument order: Context, then AppApi, then SessionStore.
   */
  @Override public PlaceRepository get() {
    return provideLocationDataSource(repositoryModule, contextProvider.get(), appApiProvider.get(),
        preferencesDataSourceProvider.get());
  }
}
