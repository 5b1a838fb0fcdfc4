/*
 * Hands out the Bitmap DualCache produced by AppModule.provideBitmapCache, which takes no inputs,
 * so this factory needs no providers. Each get() calls the module again, and nothing is stored
 * here.
 */
package app.di2;

import android.graphics.Bitmap;

import com.vincentbrison.openlibraries.android.dualcache.DualCache;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class BitmapDualCacheFactory implements Factory<DualCache<Bitmap>> {
  private final AppModule module;

  public BitmapDualCacheFactory(AppModule module) {
    this.module = module;
  }

  public static BitmapDualCacheFactory create(AppModule module) {
    return new BitmapDualCacheFactory(module);
  }

  /**
   * A null from the module is turned into a NullPointerException by checkNotNullFromProvides.
   */
  public static DualCache<Bitmap> provideBitmapDualCache(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideBitmapCache());
  }

  @Override public DualCache<Bitmap> get() {
    return provideBitmapDualCache(module);
  }
}
