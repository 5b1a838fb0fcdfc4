/*
 * Supplies the SessionStore by giving a Context and a Gson to
 * RepositoryModule.providePreferencesDataSource, which constructs PreferencesRepository. Many of
 * the objects built in this package take a SessionStore, including the place data source, the
 * company, auth and user repositories, the push registrar and WalletPresenter. get() resolves both
 * providers and calls the static method, and nothing is cached.
 */
package app.di2;

import android.content.Context;

import app.data.SessionStore;

import com.google.gson.Gson;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesDataSourceFactory implements Factory<SessionStore> {
  private final RepositoryModule repositoryModule;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public PreferencesDataSourceFactory(RepositoryModule repositoryModule,
                                      Provider<Context> contextProvider,
                                      Provider<Gson> gsonProvider) {
    this.repositoryModule = repositoryModule;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  public static PreferencesDataSourceFactory create(RepositoryModule repositoryModule,
                                                    Provider<Context> contextProvider,
                                                    Provider<Gson> gsonProvider) {
    return new PreferencesDataSourceFactory(repositoryModule, contextProvider, gsonProvider);
  }

  public static SessionStore providePreferencesDataSource(RepositoryModule repositoryModule, Context context, Gson gson) {
    return Preconditions.checkNotNullFromProvides(repositoryModule.providePreferencesDataSource(context, gson));
  }

  /**
   * Context is fetched before Gson because arguments are evaluated left to right.
   */
  @Override public SessionStore get() {
    return providePreferencesDataSource(repositoryModule, contextProvider.get(), gsonProvider.get());
  }
}
