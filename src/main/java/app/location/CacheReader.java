package app.location;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import e8.c_2;
import j8.i_2;
import j8.j_2;
import logging.Logger2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads the entry for key and converts it to type when it is not already an instance of it.
 */
public final class CacheReader<T> implements j_2<T> {
    private final c_2<Object> dualCache;
    private final Gson gson;
    private final String key;
    private final Type type;

    public CacheReader(c_2<Object> dualCache, Gson gson, String key, Type type) {
        this.dualCache = dualCache;
        this.gson = gson;
        this.key = key;
        this.type = type;
    }

    @Override
    public void a(i_2<T> emitter) {
        Object obj = dualCache.b(key);
        Type targetClass = type;

        // With no cached entry, only emitter.a() is called and f() never runs.
        if (obj == null) {
            emitter.a();
            return;
        }
        // Parameterized types are matched by their raw class, so a cached List passes for any
        // List<X> without its elements being checked.
        if (targetClass instanceof ParameterizedType) {
            targetClass = ((ParameterizedType) targetClass).getRawType();
        }
        Class<?> clazz = targetClass instanceof Class ? (Class<?>) targetClass : null;
        if (clazz != null && clazz.isInstance(obj)) {
            Logger2.log("Found object from cache for key " + key);
            emitter.f((T) obj);
            emitter.a();
            return;
        }
        // Other objects are converted only if they are JSON trees; anything else gets no f() call.
        JsonElement element = obj instanceof JsonElement ? (JsonElement) obj : null;
        try {
            if (element != null) {
                T resultItem = gson.fromJson(element, type);
                Logger2.log("Found object from cache for key " + key);
                emitter.f(resultItem);
            } else
                Logger2.log("Object not found for key " + key);
        } catch (Exception exception) {
            // Any conversion failure is caught here, and emitter.a() still follows below.
            dualCache.a(key);
            Logger2.log("Cannot convert " + element + " from key " + key + " to type " + type);
        }
        emitter.a();
    }
}
