/*
 * Supplies the AuthRepository by passing five dependencies (AppApi, SessionStore, Gson, a
 * SupportSetup and a PushDeviceRegistrar) to RepositoryModule.provideUserInteractor, which
 * constructs AuthRepositoryImpl. RepositoryModule.provideZendeskDataSource, which returns the
 * SupportSetup type, yields NoOpSupportSetup in the base module and ZendeskSupportSetup in
 * StubRepositoryModule. The constructor and create only store the six references. get() resolves
 * all five providers in argument order and calls the static provideUserInteractor. Nothing is
 * cached here.
 */
package app.di2;

import api.AppApi;

import app.data.SessionStore;

import app.data.repo.AuthRepository;
import app.data.repo.PushDeviceRegistrar;
import app.data.repo.SupportSetup;

import com.google.gson.Gson;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserInteractorFactory implements Factory<AuthRepository> {
  private final RepositoryModule repositoryModule;

  private final Provider<AppApi> appApiProvider;

  private final Provider<SessionStore> preferencesDataSourceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SupportSetup> zendeskDataSourceProvider;

  private final Provider<PushDeviceRegistrar> firebaseInteractorProvider;

  /**
   * Only assigns fields. No provider is invoked, so constructing this factory creates none of its
   * dependencies.
   */
  public UserInteractorFactory(RepositoryModule repositoryModule,
                               Provider<AppApi> appApiProvider,
                               Provider<SessionStore> preferencesDataSourceProvider,
                               Provider<Gson> gsonProvider,
                               Provider<SupportSetup> zendeskDataSourceProvider,
                               Provider<PushDeviceRegistrar> firebaseInteractorProvider) {
    this.repositoryModule = repositoryModule;
    this.appApiProvider = appApiProvider;
    this.preferencesDataSourceProvider = preferencesDataSourceProvider;
    this.gsonProvider = gsonProvider;
    this.zendeskDataSourceProvider = zendeskDataSourceProvider;
    this.firebaseInteractorProvider = firebaseInteractorProvider;
  }

  public static UserInteractorFactory create(RepositoryModule repositoryModule,
                                             Provider<AppApi> appApiProvider,
                                             Provider<SessionStore> preferencesDataSourceProvider,
                                             Provider<Gson> gsonProvider,
                                             Provider<SupportSetup> zendeskDataSourceProvider,
                                             Provider<PushDeviceRegistrar> firebaseInteractorProvider) {
    return new UserInteractorFactory(repositoryModule, appApiProvider,
        preferencesDataSourceProvider, gsonProvider, zendeskDataSourceProvider,
        firebaseInteractorProvider);
  }

  /**
   * The module method passes all five values through to the AuthRepositoryImpl constructor. A null
   * result from the module raises a NullPointerException via checkNotNullFromProvides.
   */
  public static AuthRepository provideUserInteractor(RepositoryModule repositoryModule,
                                                         AppApi appApi,
                                                         SessionStore preferencesDataSource,
                                                         Gson gson,
                                                         SupportSetup zendeskDataSource,
                                                         PushDeviceRegistrar firebaseInteractor) {
    return Preconditions.checkNotNullFromProvides(repositoryModule.provideUserInteractor(appApi,
        preferencesDataSource, gson, zendeskDataSource, firebaseInteractor));
  }

  /**
   * Providers are invoked left to right: AppApi, SessionStore, Gson, SupportSetup, then
   * PushDeviceRegistrar. An exception from any one ends get() before the module is reached.
   */
  @Override public AuthRepository get() {
    return provideUserInteractor(repositoryModule, appApiProvider.get(),
        preferencesDataSourceProvider.get(), gsonProvider.get(), zendeskDataSourceProvider.get(),
        firebaseInteractorProvider.get());
  }
}
