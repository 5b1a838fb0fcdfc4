/*
 * Dagger factory for QrCodeManager: get asks the provider for the bitmap cache on every call and
 * builds a new manager from it, and create and newInstance offer the same steps as static calls.
 */
package app.location;

import android.graphics.Bitmap;

import dagger.internal.Factory;
import com.vincentbrison.openlibraries.android.dualcache.DualCache;

import javax.inject.Provider;

public final class QrCodeManagerFactory implements Factory<QrCodeManager> {
  private final Provider<DualCache<Bitmap>> cacheProvider;

  public QrCodeManagerFactory(Provider<DualCache<Bitmap>> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  @Override
  public QrCodeManager get() {
    return newInstance(cacheProvider.get());
  }

  public static QrCodeManagerFactory create(Provider<DualCache<Bitmap>> cacheProvider) {
    return new QrCodeManagerFactory(cacheProvider);
  }

  public static QrCodeManager newInstance(DualCache<Bitmap> cache) {
    return new QrCodeManager(cache);
  }
}
