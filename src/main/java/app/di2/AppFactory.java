/*
 * Exposes the MainApplication held by AppModule as an injectable value. Each get() asks the module
 * again and throws NullPointerException if getApplication returns null.
 */
package app.di2;

import dagger.internal.Factory;

import dagger.internal.Preconditions;
import app.MainApplication;

public final class AppFactory implements Factory<MainApplication> {
  private final AppModule module;

  public AppFactory(AppModule module) {
    this.module = module;
  }

  public static AppFactory create(AppModule module) {
    return new AppFactory(module);
  }

  public static MainApplication provideAppImpl(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.getApplication());
  }

  @Override
  public MainApplication get() {
    return provideAppImpl(module);
  }
}
