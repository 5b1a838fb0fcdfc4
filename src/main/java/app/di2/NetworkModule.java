/*
 * Assembles the networking stack. provideOkHttpClient wraps four interceptors around a disk-cached
 * client, and provideAppApi turns that client and a Gson into the AppApi through Retrofit.
 * Interceptors must exist before the client, and the client before the API.
 */
package app.di2;

import android.net.ConnectivityManager;

import com.google.gson.Gson;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.data.SessionStore;
import app.data.repo.PushDeviceRegistrar;
import dagger.Lazy;
import network.AuthInterceptor;
import network.ConnectivityInterceptor;
import network.FirebaseTokenInterceptor;
import network.UnauthorizedInterceptor;
import app.MainApplication;
import calladapter.CallAdapterFactory;
import api.AppApi;
import api.ResponseConverterFactory;

/**
 * Builds the HTTP client, its interceptors and the API client.
 */
public class NetworkModule {

  /**
   * Non-final, so a subclass can supply a preconfigured builder; provideOkHttpClient still adds
   * the cache and interceptors on top of it.
   */
  public OkHttpClient.Builder newOkHttpBuilder() {
    return new OkHttpClient.Builder();
  }

  @Singleton
  public final AppApi provideAppApi(OkHttpClient okHttpClient, Gson gson) {
    // Retrofit consults converter factories in the order added, so ResponseConverterFactory gets
    // each type before Gson does. The selrerex.api.url system property overrides the base URL.
    return new Retrofit.Builder()
        .addCallAdapterFactory(CallAdapterFactory.create())
        .addConverterFactory(new ResponseConverterFactory())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .baseUrl(System.getProperty("selrerex.api.url", "https://service.example/api/"))
        .client(okHttpClient)
        .build()
        .create(AppApi.class);
  }

  @Singleton
  public final AuthInterceptor provideAuthenticationInterceptor(SessionStore preferencesDataSource,
      MainApplication app) {
    return new AuthInterceptor(app, preferencesDataSource);
  }

  @Singleton
  public final ConnectivityInterceptor provideNetworkInterceptor(ConnectivityManager connectivityManager) {
    return new ConnectivityInterceptor(connectivityManager);
  }

  @Singleton
  public final OkHttpClient provideOkHttpClient(FirebaseTokenInterceptor pushDeviceCreatorInterceptor,
      AuthInterceptor authenticationInterceptor, ConnectivityInterceptor networkInterceptor,
      MainApplication app) {
    // The cache size is 5 * 1024 * 1024 = 5,242,880 bytes, stored under the app cache directory.
    // OkHttp runs application interceptors in the order added, so each request passes the
    // push-token, auth, connectivity and unauthorized interceptors in that sequence.
    return newOkHttpBuilder()
        .cache(new Cache(app.getCacheDir(), 5 * 1024 * 1024))
        .addInterceptor(pushDeviceCreatorInterceptor)
        .addInterceptor(authenticationInterceptor)
        .addInterceptor(networkInterceptor)
        .addInterceptor(new UnauthorizedInterceptor(app))
        .build();
  }

  @Singleton
  public final FirebaseTokenInterceptor providePushDeviceCreatorInterceptor(
      Lazy<PushDeviceRegistrar> firebaseInteractor) {
    return new FirebaseTokenInterceptor(firebaseInteractor);
  }


}
