/*
 * Holds the bitmap cache and a per-key lock table shared by QrCodeSource instances, so one
 * subscriber generates a key's bitmap while others for that key wait. A generator calls
 * createLock, stores with putBitmap, then calls releaseLock, which removes the lock and wakes the
 * waiters; they then read the cache with getBitmap.
 */
package app.location;

import android.graphics.Bitmap;

import com.vincentbrison.openlibraries.android.dualcache.DualCache;
import io.reactivex.Observable;

import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public final class QrCodeManager {

    private final DualCache<Bitmap> cache;

    private final ConcurrentHashMap<String, Object> locks;

    @Inject
    public QrCodeManager(@Named("BitmapCache") DualCache<Bitmap> cache) {
        this.cache = cache;
        locks = new ConcurrentHashMap<>();
    }

    public final Observable<Bitmap> generateQrCode(String qrCode, int width, int height) {
        return Observable.create(
            new QrCodeSource(qrCode, width, height, this)
        );
    }

    public final void clearCache() {
        // Only the RAM layer of the cache is invalidated.
        cache.invalidateRAM();
    }

    public final Bitmap getBitmap(String key) {
        return cache.get(key);
    }

    public final Object getLock(String key) {
        return locks.get(key);
    }

    public final void putBitmap(String key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }

    /**
     * Drops the key's entry and wakes every thread waiting on its lock; an unknown key is
     * ignored.
     */
    public final void releaseLock(String key) {
        Object lock = locks.get(key);
        if (lock == null) {
            return;
        }
        synchronized (lock) {
            locks.remove(key);
            lock.notifyAll();
        }
    }

    public final void createLock(String key) {
        // putIfAbsent keeps an existing lock, so threads already waiting on it are not left on a
        // lock that nobody will notify.
        locks.putIfAbsent(key, new Object());
    }
}
