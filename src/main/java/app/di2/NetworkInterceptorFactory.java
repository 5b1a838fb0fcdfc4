/*
 * Supplies the ConnectivityInterceptor by handing the ConnectivityManager from its provider to
 * NetworkModule.provideNetworkInterceptor. Each get() reads the provider and calls the module
 * again, so a new interceptor is created per call. The static helper throws NullPointerException
 * if the module returns null.
 */
package app.di2;

import android.net.ConnectivityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import network.ConnectivityInterceptor;
import dagger.internal.Preconditions;

public final class NetworkInterceptorFactory implements Factory<ConnectivityInterceptor> {
  private final NetworkModule module;
  private final Provider<ConnectivityManager> connectivityProvider;

  public NetworkInterceptorFactory(NetworkModule module,
      Provider<ConnectivityManager> connectivityProvider) {
    this.module = module;
    this.connectivityProvider = connectivityProvider;
  }

  public static NetworkInterceptorFactory create(NetworkModule module,
      Provider<ConnectivityManager> connectivityProvider) {
    return new NetworkInterceptorFactory(module, connectivityProvider);
  }

  public static ConnectivityInterceptor provideNetworkInterceptorImpl(NetworkModule module,
      ConnectivityManager connectivityManager) {
    return Preconditions.checkNotNullFromProvides(module.provideNetworkInterceptor(connectivityManager));
  }

  @Override
  public ConnectivityInterceptor get() {
    // The ConnectivityManager is requested only here, so creating the factory does not fetch the
    // system service.
    return provideNetworkInterceptorImpl(module, connectivityProvider.get());
  }
}
