/*
 * Exposes the ConnectivityManager returned by AppModule.provideConnectivityManager. get()
 * delegates to the static provideConnectivityManager on every call, and no instance is held here.
 */
package app.di2;

import android.net.ConnectivityManager;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class ConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final AppModule module;

  public ConnectivityManagerFactory(AppModule module) {
    this.module = module;
  }

  public static ConnectivityManagerFactory create(AppModule module) {
    return new ConnectivityManagerFactory(module);
  }

  /**
   * Throws a NullPointerException through checkNotNullFromProvides if the module yields null.
   */
  public static ConnectivityManager provideConnectivityManager(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideConnectivityManager());
  }

  @Override public ConnectivityManager get() {
    return provideConnectivityManager(module);
  }
}
