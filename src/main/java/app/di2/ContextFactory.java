/*
 * Provides the Context that AppModule.provideAppContext returns, calling the module afresh on each
 * get() and keeping no copy.
 */
package app.di2;

import android.content.Context;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    this.module = module;
  }

  public static ContextFactory create(AppModule module) {
    return new ContextFactory(module);
  }

  /**
   * A null context from the module becomes a NullPointerException instead of being injected.
   */
  public static Context provideContext(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideAppContext());
  }

  @Override public Context get() {
    return provideContext(module);
  }
}
