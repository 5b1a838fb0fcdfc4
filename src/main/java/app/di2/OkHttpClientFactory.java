/*
 * Supplies the OkHttpClient by resolving the push-token, auth and connectivity interceptors and
 * the MainApplication from providers, then passing them to NetworkModule.provideOkHttpClient. Each
 * get() asks every provider again and calls the module again. Without outside scoping, each call
 * builds a new client with its own Cache object over the same cache directory. The static helper
 * throws NullPointerException if the module returns null.
 */
package app.di2;

import dagger.internal.Factory;

import javax.inject.Provider;

import network.AuthInterceptor;
import network.ConnectivityInterceptor;
import network.FirebaseTokenInterceptor;
import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;
import app.MainApplication;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;
  private final Provider<FirebaseTokenInterceptor> pushInterceptorProvider;
  private final Provider<AuthInterceptor> authInterceptorProvider;
  private final Provider<ConnectivityInterceptor> networkInterceptorProvider;
  private final Provider<MainApplication> appProvider;

  public OkHttpClientFactory(NetworkModule module,
      Provider<FirebaseTokenInterceptor> pushInterceptorProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<ConnectivityInterceptor> networkInterceptorProvider,
      Provider<MainApplication> appProvider) {
    this.module = module;
    this.pushInterceptorProvider = pushInterceptorProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.networkInterceptorProvider = networkInterceptorProvider;
    this.appProvider = appProvider;
  }

  public static OkHttpClientFactory create(NetworkModule module,
      Provider<FirebaseTokenInterceptor> pushInterceptorProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<ConnectivityInterceptor> networkInterceptorProvider,
      Provider<MainApplication> appProvider) {
    return new OkHttpClientFactory(module, pushInterceptorProvider, authInterceptorProvider, networkInterceptorProvider, appProvider);
  }

  /**
   * The parameter order mirrors provideOkHttpClient. The module sets the interceptor order inside
   * the client, not this argument order.
   */
  public static OkHttpClient provideOkHttpClientImpl(NetworkModule module,
      FirebaseTokenInterceptor pushDeviceCreatorInterceptor,
      AuthInterceptor authenticationInterceptor, ConnectivityInterceptor networkInterceptor,
      MainApplication app) {
    return Preconditions.checkNotNullFromProvides(module.provideOkHttpClient(pushDeviceCreatorInterceptor, authenticationInterceptor, networkInterceptor, app));
  }

  @Override
  public OkHttpClient get() {
    // The four providers are resolved left to right before the module runs. Any failure while
    // building an interceptor therefore surfaces here rather than when the factory is created.
    return provideOkHttpClientImpl(module, pushInterceptorProvider.get(), authInterceptorProvider.get(), networkInterceptorProvider.get(), appProvider.get());
  }
}
