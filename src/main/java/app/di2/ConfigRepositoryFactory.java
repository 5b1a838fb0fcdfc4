/*
 * Supplies a PurchaseRepository by feeding an AppApi and a Gson from its providers into
 * RepositoryModule.provideConfigRepository, which constructs PurchaseRepositoryImpl. get()
 * resolves both providers and calls the static provideConfigRepository. The static method can also
 * be called directly with ready objects. Nothing is cached in this class.
 */
package app.di2;

import api.AppApi;

import app.data.repo.PurchaseRepository;

import com.google.gson.Gson;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigRepositoryFactory implements Factory<PurchaseRepository> {
  private final RepositoryModule repositoryModule;

  private final Provider<AppApi> appApiProvider;

  private final Provider<Gson> gsonProvider;

  public ConfigRepositoryFactory(RepositoryModule repositoryModule,
                                 Provider<AppApi> appApiProvider, Provider<Gson> gsonProvider) {
    this.repositoryModule = repositoryModule;
    this.appApiProvider = appApiProvider;
    this.gsonProvider = gsonProvider;
  }

  public static ConfigRepositoryFactory create(RepositoryModule repositoryModule,
                                               Provider<AppApi> appApiProvider,
                                               Provider<Gson> gsonProvider) {
    return new ConfigRepositoryFactory(repositoryModule, appApiProvider, gsonProvider);
  }

  /**
   * Rejects a null return from the module with a NullPointerException via
   * checkNotNullFromProvides.
   */
  public static PurchaseRepository provideConfigRepository(RepositoryModule repositoryModule,
                                                                      AppApi appApi, Gson gson) {
    return Preconditions.checkNotNullFromProvides(repositoryModule.provideConfigRepository(appApi, gson));
  }

  /**
   * The AppApi provider is called before the Gson provider because Java evaluates arguments left
   * to right.
   */
  @Override public PurchaseRepository get() {
    return provideConfigRepository(repositoryModule, appApiProvider.get(), gsonProvider.get());
  }
}
