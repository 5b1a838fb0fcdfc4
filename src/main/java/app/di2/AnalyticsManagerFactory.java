/*
 * Builds the network AuthInterceptor for injection by passing a SessionStore and the
 * MainApplication, both taken from providers, to NetworkModule.provideAuthenticationInterceptor.
 * Each get() resolves both providers again and hands the values to the static helper, so this
 * factory caches no instance. The helper also rejects a null result from the module.
 */
package app.di2;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.data.SessionStore;
import network.AuthInterceptor;
import dagger.internal.Preconditions;
import app.MainApplication;

public final class AnalyticsManagerFactory implements Factory<AuthInterceptor> {
  private final NetworkModule module;
  private final Provider<SessionStore> preferencesProvider;
  private final Provider<MainApplication> appProvider;

  public AnalyticsManagerFactory(NetworkModule module,
      Provider<SessionStore> preferencesProvider, Provider<MainApplication> appProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.appProvider = appProvider;
  }

  public static AnalyticsManagerFactory create(NetworkModule module,
      Provider<SessionStore> preferencesProvider, Provider<MainApplication> appProvider) {
    return new AnalyticsManagerFactory(module, preferencesProvider, appProvider);
  }

  /**
   * This static entry point can be used without a factory instance. checkNotNullFromProvides
   * throws NullPointerException if the module returns null.
   */
  public static AuthInterceptor provideAuthenticationInterceptorImpl(NetworkModule module,
      SessionStore preferencesDataSource, MainApplication app) {
    return Preconditions.checkNotNullFromProvides(module.provideAuthenticationInterceptor(preferencesDataSource, app));
  }

  @Override
  public AuthInterceptor get() {
    return provideAuthenticationInterceptorImpl(module, preferencesProvider.get(), appProvider.get());
  }
}
