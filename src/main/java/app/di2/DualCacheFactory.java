/*
 * Supplies the DualCache<Object> built by AppModule.provideDualCache from a Gson taken from
 * gsonProvider. In RepositoryModule, both UserRepositoryImpl and WalletPaymentRepository take this
 * cache type. Each get() resolves a Gson and calls the module again.
 */
package app.di2;

import com.vincentbrison.openlibraries.android.dualcache.DualCache;

import com.google.gson.Gson;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DualCacheFactory implements Factory<DualCache<Object>> {
  private final AppModule module;

  private final Provider<Gson> gsonProvider;

  public DualCacheFactory(AppModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  public static DualCacheFactory create(AppModule module, Provider<Gson> gsonProvider) {
    return new DualCacheFactory(module, gsonProvider);
  }

  /**
   * A null from the module is rejected with a NullPointerException by checkNotNullFromProvides.
   */
  public static DualCache<Object> provideDualCache(AppModule module, Gson gson) {
    return Preconditions.checkNotNullFromProvides(module.provideDualCache(gson));
  }

  @Override public DualCache<Object> get() {
    return provideDualCache(module, gsonProvider.get());
  }
}
