/*
 * Supplies the FirebaseTokenInterceptor, handing NetworkModule a Lazy wrapper around the
 * PushDeviceRegistrar provider instead of a resolved registrar. get() builds a new wrapper on each
 * call. The static helper throws NullPointerException if the module returns null.
 */
package app.di2;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.data.repo.PushDeviceRegistrar;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import network.FirebaseTokenInterceptor;

public final class PushDeviceCreatorFactory implements Factory<FirebaseTokenInterceptor> {
  private final NetworkModule module;
  private final Provider<PushDeviceRegistrar> firebaseProvider;

  public PushDeviceCreatorFactory(NetworkModule module,
      Provider<PushDeviceRegistrar> firebaseProvider) {
    this.module = module;
    this.firebaseProvider = firebaseProvider;
  }

  public static PushDeviceCreatorFactory create(NetworkModule module,
      Provider<PushDeviceRegistrar> firebaseProvider) {
    return new PushDeviceCreatorFactory(module, firebaseProvider);
  }

  public static FirebaseTokenInterceptor providePushDeviceCreatorInterceptorImpl(
      NetworkModule module, Lazy<PushDeviceRegistrar> firebaseInteractor) {
    return Preconditions.checkNotNullFromProvides(module.providePushDeviceCreatorInterceptor(firebaseInteractor));
  }

  @Override
  public FirebaseTokenInterceptor get() {
    // DoubleCheck.lazy defers the registrar lookup until the wrapper's get() is first called, then
    // returns that same instance on later calls. Each call to this factory's get() creates a
    // separate Lazy.
    return providePushDeviceCreatorInterceptorImpl(module, DoubleCheck.lazy(firebaseProvider));
  }
}
