/*
 * Holds the most recent LocationAddress and the time it was stored, and treats it as usable for
 * five minutes. A reactive location stream can use fallbackOnError to recover from certain errors
 * by emitting that value. Nothing is valid until cache has been called once.
 */
package app.data;

import app.error.FlaggedException;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public final class LocationCache {

    private LocationAddress cached;
    /**
     * Wall-clock milliseconds of the last cache call; it is 0 before then, but cached is null then
     * too.
     */
    private long cachedAt;

    private boolean isFresh() {
        long age = System.currentTimeMillis() - cachedAt;
        // toMinutes truncates, so an age of 4 min 59 s counts as 4 and is fresh, while exactly 5
        // min is stale; a negative age from a clock moved backwards also counts as fresh.
        return TimeUnit.MILLISECONDS.toMinutes(age) < 5;
    }

    public boolean isCacheValid() {
        return cached != null && isFresh();
    }

    public LocationAddress getCached() {
        return cached;
    }

    // Falls back to a fresh cached location only for unhandled FlaggedException errors.
    public Observable<LocationAddress> fallbackOnError(Throwable throwable) {
        // The field is read once into a local, so the null check and the emitted value use the
        // same reference.
        LocationAddress cachedLocation = cached;
        if (cachedLocation != null && isFresh()
                && throwable instanceof FlaggedException && !((FlaggedException) throwable).getHandled()) {
            return Observable.just(cachedLocation);
        }
        // In every other case the original error passes down the stream unchanged.
        return Observable.error(throwable);
    }

    public void cache(LocationAddress value) {
        cached = value;
        cachedAt = System.currentTimeMillis();
    }
}
