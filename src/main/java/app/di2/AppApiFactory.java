/*
 * Supplies the Retrofit-backed AppApi by passing an OkHttpClient and a Gson from providers to
 * NetworkModule.provideAppApi. Each get() calls the module again, so every call builds a fresh
 * Retrofit instance unless the caller caches the result. The static helper throws if the module
 * returns null.
 */
package app.di2;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import api.AppApi;
import dagger.internal.Preconditions;

public final class AppApiFactory implements Factory<AppApi> {
  private final NetworkModule module;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<Gson> gsonProvider;

  public AppApiFactory(NetworkModule module, Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  public static AppApiFactory create(NetworkModule module, Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    return new AppApiFactory(module, clientProvider, gsonProvider);
  }

  /**
   * Usable statically when the client and Gson are already at hand. It throws NullPointerException
   * if the module result is null.
   */
  public static AppApi provideApi(NetworkModule module, OkHttpClient okHttpClient, Gson gson) {
    return Preconditions.checkNotNullFromProvides(module.provideAppApi(okHttpClient, gson));
  }

  @Override
  public AppApi get() {
    return provideApi(module, clientProvider.get(), gsonProvider.get());
  }
}
