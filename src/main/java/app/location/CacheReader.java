/*
 * Reads one cached entry by key when an Observable subscribes and emits it as the requested type.
 * An entry that is already an instance of the raw type is emitted as is, and a JSON tree is
 * converted with Gson. No path calls onError; each ends in onComplete. An entry that fails
 * conversion is deleted from the cache, so later reads find nothing for that key.
 */
package app.location;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import com.vincentbrison.openlibraries.android.dualcache.DualCache;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import logging.Logger;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class CacheReader<T> implements ObservableOnSubscribe<T> {
    private final DualCache<Object> dualCache;
    private final Gson gson;
    private final String key;
    private final Type type;

    public CacheReader(DualCache<Object> dualCache, Gson gson, String key, Type type) {
        this.dualCache = dualCache;
        this.gson = gson;
        this.key = key;
        this.type = type;
    }

    @Override
    public void subscribe(ObservableEmitter<T> emitter) {
        Object obj = dualCache.get(key);
        Type targetClass = type;

        // With no cached entry, only emitter.onComplete() is called and onNext() never runs.
        if (obj == null) {
            emitter.onComplete();
            return;
        }
        // For a generic type such as List<String>, only the raw class List can be tested with
        // isInstance, so the type arguments are dropped for this check.
        if (targetClass instanceof ParameterizedType) {
            targetClass = ((ParameterizedType) targetClass).getRawType();
        }
        Class<?> clazz = targetClass instanceof Class ? (Class<?>) targetClass : null;
        if (clazz != null && clazz.isInstance(obj)) {
            Logger.log("Found object from cache for key " + key);
            emitter.onNext((T) obj);
            emitter.onComplete();
            return;
        }
        // Other objects are converted only if they are JSON trees; anything else gets no onNext() call.
        JsonElement element = obj instanceof JsonElement ? (JsonElement) obj : null;
        try {
            if (element != null) {
                // Conversion uses the full type, with its type arguments, not the raw class tested
                // above.
                T resultItem = gson.fromJson(element, type);
                Logger.log("Found object from cache for key " + key);
                emitter.onNext(resultItem);
            } else
                Logger.log("Object not found for key " + key);
        } catch (Exception exception) {
            // Any conversion failure is caught here, and emitter.onComplete() still follows below.
            dualCache.delete(key);
            Logger.log("Cannot convert " + element + " from key " + key + " to type " + type);
        }
        emitter.onComplete();
    }
}
