/*
 * Supplies a WalletRepository by calling RepositoryModule.provideContentRepository with an AppApi,
 * a Gson, a DualCache of objects and a PlaceRepository. Each get() resolves all four providers
 * afresh and passes them to the static helper, which throws NullPointerException if the module
 * returns null. Nothing is cached in this factory, so any reuse of the repository depends on how
 * the providers and the caller scope it.
 */
package app.di2;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.data.PlaceRepository;
import app.data.repo.WalletRepository;
import com.vincentbrison.openlibraries.android.dualcache.DualCache;
import dagger.internal.Preconditions;
import api.AppApi;

public final class ApiRepositoryFactory implements Factory<WalletRepository> {
  private final RepositoryModule module;
  private final Provider<AppApi> apiProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<DualCache<Object>> cacheProvider;
  private final Provider<PlaceRepository> sourceProvider;

  public ApiRepositoryFactory(RepositoryModule module, Provider<AppApi> apiProvider,
      Provider<Gson> gsonProvider,
      Provider<DualCache<Object>> cacheProvider,
      Provider<PlaceRepository> sourceProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.gsonProvider = gsonProvider;
    this.cacheProvider = cacheProvider;
    this.sourceProvider = sourceProvider;
  }

  public static ApiRepositoryFactory create(RepositoryModule module,
      Provider<AppApi> apiProvider, Provider<Gson> gsonProvider,
      Provider<DualCache<Object>> cacheProvider,
      Provider<PlaceRepository> sourceProvider) {
    return new ApiRepositoryFactory(module, apiProvider, gsonProvider, cacheProvider, sourceProvider);
  }

  public static WalletRepository provideWalletDataSource(RepositoryModule module,
      AppApi api, Gson gson, DualCache<Object> cache,
      PlaceRepository source) {
    return Preconditions.checkNotNullFromProvides(module.provideContentRepository(api, gson, cache, source));
  }

  @Override
  public WalletRepository get() {
    // Provider values are requested only here, never in the constructor. Creating the factory
    // therefore never triggers building the API client, the Gson or the cache.
    return provideWalletDataSource(module, apiProvider.get(), gsonProvider.get(), cacheProvider.get(), sourceProvider.get());
  }
}
