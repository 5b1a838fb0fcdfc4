/*
 * Supplies a PushDeviceRegistrar from AppModule.provideRepository, given an AppApi and a
 * SessionStore taken from the two providers. RepositoryModule.provideUserInteractor and
 * provideUserRepository both take a PushDeviceRegistrar, so this type sits below both user
 * repositories in the dependency chain. get() resolves both providers and forwards to the static
 * provideFirebaseInteractor, and nothing is cached.
 */
package app.di2;

import api.AppApi;

import app.data.SessionStore;

import app.data.repo.PushDeviceRegistrar;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirebaseInteractorFactory implements Factory<PushDeviceRegistrar> {
  private final AppModule module;

  private final Provider<AppApi> appApiProvider;

  private final Provider<SessionStore> preferencesDataSourceProvider;

  public FirebaseInteractorFactory(AppModule module, Provider<AppApi> appApiProvider,
                                   Provider<SessionStore> preferencesDataSourceProvider) {
    this.module = module;
    this.appApiProvider = appApiProvider;
    this.preferencesDataSourceProvider = preferencesDataSourceProvider;
  }

  public static FirebaseInteractorFactory create(AppModule module,
                                                 Provider<AppApi> appApiProvider,
                                                 Provider<SessionStore> preferencesDataSourceProvider) {
    return new FirebaseInteractorFactory(module, appApiProvider, preferencesDataSourceProvider);
  }

  /**
   * Delegates to AppModule.provideRepository with the API and session store. A null result makes
   * checkNotNullFromProvides throw a NullPointerException.
   */
  public static PushDeviceRegistrar provideFirebaseInteractor(AppModule module, AppApi appApi,
                                                  SessionStore preferencesDataSource) {
    return Preconditions.checkNotNullFromProvides(module.provideRepository(appApi, preferencesDataSource));
  }

  /**
   * The AppApi is resolved before the SessionStore, following argument order.
   */
  @Override public PushDeviceRegistrar get() {
    return provideFirebaseInteractor(module, appApiProvider.get(),
        preferencesDataSourceProvider.get());
  }
}
