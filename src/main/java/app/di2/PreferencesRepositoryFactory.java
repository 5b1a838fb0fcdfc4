/*
 * Supplies the SupportSetup by passing a SessionStore and the MainApplication to a
 * RepositoryModule provide method. Each get() resolves both providers and calls the module anew.
 * The static helper throws NullPointerException if the module returns null.
 */
package app.di2;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.data.SessionStore;
import app.data.repo.SupportSetup;
import dagger.internal.Preconditions;
import app.MainApplication;

public final class PreferencesRepositoryFactory implements Factory<SupportSetup> {
  private final RepositoryModule module;
  private final Provider<SessionStore> preferencesProvider;
  private final Provider<MainApplication> appProvider;

  public PreferencesRepositoryFactory(RepositoryModule module,
      Provider<SessionStore> preferencesProvider, Provider<MainApplication> appProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.appProvider = appProvider;
  }

  public static PreferencesRepositoryFactory create(RepositoryModule module,
      Provider<SessionStore> preferencesProvider, Provider<MainApplication> appProvider) {
    return new PreferencesRepositoryFactory(module, preferencesProvider, appProvider);
  }

  /**
   * The helper returns the module's SupportSetup unchanged apart from the null check, even though
   * its name differs from the module method it calls.
   */
  public static SupportSetup provideAppDataSource(RepositoryModule module, SessionStore preferences,
      MainApplication app) {
    return Preconditions.checkNotNullFromProvides(module.provideZendeskDataSource(preferences, app));
  }

  @Override
  public SupportSetup get() {
    return provideAppDataSource(module, preferencesProvider.get(), appProvider.get());
  }
}
