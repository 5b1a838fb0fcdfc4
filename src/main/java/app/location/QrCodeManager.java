package app.location;

import android.graphics.Bitmap;

import e8.c_2;
import j8.h_2;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public final class QrCodeManager {

    private final c_2<Bitmap> cache;

    /**
     * Holds one monitor per key; a key is present while a bitmap for it is being generated.
     */
    private final HashMap<String, Object> locks;

    @Inject
    public QrCodeManager(@Named("BitmapCache") c_2<Bitmap> cache) {
        this.cache = cache;
        locks = new HashMap<>();
    }

    /**
     * Each subscription runs its own QrCodeSource, and bitmaps are shared through this manager's
     * cache.
     */
    public final h_2<Bitmap> generateQrCode(String qrCode, int width, int height) {
        return h_2.f(
            new QrCodeSource(qrCode, width, height, this)
        );
    }

    public final void clearCache() {
        cache.g();
    }

    public final Bitmap getBitmap(String key) {
        return cache.b(key);
    }

    public final Object getLock(String key) {
        return locks.get(key);
    }

    public final void putBitmap(String key, Bitmap bitmap) {
        cache.i(key, bitmap);
    }

    /**
     * Wakes every thread waiting on the key's lock before the entry is dropped; an unknown key is
     * ignored.
     */
    public final void releaseLock(String key) {
        Object lock = locks.get(key);
        if (lock == null) {
            return;
        }
        synchronized (lock) {
            lock.notifyAll();
        }
        locks.remove(key);
    }

    public final void createLock(String key) {
        locks.put(key, new Object());
    }
}
