/*
 * Stores each received value in the cache under one fixed key, so each value replaces the one
 * before; as a Consumer it fits a stream's side-effect hook.
 */
package app.location;

import com.vincentbrison.openlibraries.android.dualcache.DualCache;
import io.reactivex.functions.Consumer;
import logging.Logger;

public final class CacheWriter<T> implements Consumer<T> {
    final String key;
    final DualCache<Object> cache;

    public CacheWriter(String key, DualCache<Object> cache) {
        this.key = key;
        this.cache = cache;
    }

    @Override
    public final void accept(T t) {
        Logger.log("Storing object from api to cache for key " + key);
        cache.put(key, t);
    }
}
