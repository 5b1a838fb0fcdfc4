package app.location;

import e8.c_2;
import logging.Logger2;
import p8.d_2;

public final class CacheWriter<T> implements d_2 {
    final String key;
    final c_2<Object> cache;

    public CacheWriter(String key, c_2<Object> cache) {
        this.key = key;
        this.cache = cache;
    }

    @Override
    public final void c(Object t) {
        Logger2.log("Storing object from api to cache for key " + key);
        cache.i(key, t);
    }
}
