/*
 * Supplies the UserRepository from five dependencies: AppApi, SessionStore, Gson, a
 * DualCache<Object> and a PushDeviceRegistrar. The UserRepository type is the input of
 * SessionServiceFactory, and it is one of the two inputs of SettingsFactory and TrackerFactory.
 * The constructor and create call none of the providers, so the objects below this one are created
 * only when get() runs. get() then hands them to the static provideUserRepository.
 */
package app.di2;

import api.AppApi;

import app.data.SessionStore;

import app.data.repo.PushDeviceRegistrar;
import app.data.repo.UserRepository;

import com.vincentbrison.openlibraries.android.dualcache.DualCache;

import com.google.gson.Gson;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies UserRepository through RepositoryModule.provideUserRepository, which constructs
 * UserRepositoryImpl. It takes the same DualCache<Object> binding that WalletRepository uses.
 */
public final class UserRepositoryFactory implements Factory<UserRepository> {
  /**
   * This is the module whose provideUserRepository does the construction; it is reused on every
   * get().
   */
  private final RepositoryModule repositoryModule;

  private final Provider<AppApi> appApiProvider;

  private final Provider<SessionStore> preferencesDataSourceProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Provides the object cache that is passed through unchanged to UserRepositoryImpl.
   */
  private final Provider<DualCache<Object>> dualCacheProvider;

  private final Provider<PushDeviceRegistrar> firebaseInteractorProvider;

  /**
   * Only assigns fields; no provider is called here.
   */
  public UserRepositoryFactory(RepositoryModule repositoryModule,
                               Provider<AppApi> appApiProvider,
                               Provider<SessionStore> preferencesDataSourceProvider,
                               Provider<Gson> gsonProvider,
                               Provider<DualCache<Object>> dualCacheProvider,
                               Provider<PushDeviceRegistrar> firebaseInteractorProvider) {
    this.repositoryModule = repositoryModule;
    this.appApiProvider = appApiProvider;
    this.preferencesDataSourceProvider = preferencesDataSourceProvider;
    this.gsonProvider = gsonProvider;
    this.dualCacheProvider = dualCacheProvider;
    this.firebaseInteractorProvider = firebaseInteractorProvider;
  }

  public static UserRepositoryFactory create(RepositoryModule repositoryModule,
                                                     Provider<AppApi> appApiProvider,
                                                     Provider<SessionStore> preferencesDataSourceProvider,
                                                     Provider<Gson> gsonProvider,
                                                     Provider<DualCache<Object>> dualCacheProvider,
                                                     Provider<PushDeviceRegistrar> firebaseInteractorProvider) {
    return new UserRepositoryFactory(repositoryModule, appApiProvider,
        preferencesDataSourceProvider, gsonProvider, dualCacheProvider,
        firebaseInteractorProvider);
  }

  /**
   * Delegates to RepositoryModule.provideUserRepository with the arguments in the order received.
   * A null result becomes a NullPointerException from checkNotNullFromProvides instead of reaching
   * the injection site.
   */
  public static UserRepository provideUserRepository(RepositoryModule repositoryModule,
                                                              AppApi appApi,
                                                              SessionStore preferencesDataSource,
                                                              Gson gson, DualCache<Object> dualCache,
                                                              PushDeviceRegistrar firebaseInteractorContract) {
    return Preconditions.checkNotNullFromProvides(repositoryModule.provideUserRepository(appApi,
        preferencesDataSource, gson, dualCache, firebaseInteractorContract));
  }

  /**
   * Resolution order is AppApi, SessionStore, Gson, DualCache, then PushDeviceRegistrar. An
   * exception from any provider ends get() before the module is called.
   */
  @Override public UserRepository get() {
    return provideUserRepository(repositoryModule, appApiProvider.get(),
        preferencesDataSourceProvider.get(), gsonProvider.get(), dualCacheProvider.get(),
        firebaseInteractorProvider.get());
  }
}
