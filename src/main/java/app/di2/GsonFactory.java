/*
 * Provides the Gson that AppModule.provideGson returns. This Gson type is an input to the
 * SessionStore, DualCache<Object>, PurchaseRepository, AuthRepository and UserRepository
 * factories. Nothing is stored, so each get() calls the module.
 */
package app.di2;

import com.google.gson.Gson;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
  private final AppModule module;

  public GsonFactory(AppModule module) {
    this.module = module;
  }

  public static GsonFactory create(AppModule module) {
    return new GsonFactory(module);
  }

  public static Gson provideGson(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideGson());
  }

  @Override public Gson get() {
    return provideGson(module);
  }
}
