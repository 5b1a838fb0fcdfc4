/*
 * Resolves color state lists and drawables for a context. On API 23 and up the platform lookup is
 * used directly. On older releases the cache for that context and resource id is checked first,
 * then the XML state list is inflated and cached, and ContextCompat handles anything left over.
 * Cache reads and writes share one lock, and each thread reuses its own TypedValue for the
 * color-type check. Drawables are forwarded to ResourceManagerInternal.
 */
package app.colorcache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ColorStateListInflaterCompat;

import java.util.WeakHashMap;

@SuppressLint("RestrictedAPI")
public final class ColorStateListCache {

    /**
     * Reused by isColorValue so each check needs no new TypedValue, while threads never share one
     * mutable instance.
     */
    private static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal();

    /**
     * Weak keys let a context's entries go once the context itself is collected; each SparseArray
     * maps a resource id to its entry.
     */
    private static final WeakHashMap<Context, SparseArray<CacheEntry>> contextCache = new WeakHashMap<>(0);

    /**
     * Both addToCache and getCachedColorStateList hold this lock, so the map and its arrays are
     * never changed at the same time.
     */
    private static final Object cacheLock = new Object();

    private static void addToCache(Context context, int resId, ColorStateList entry) {
        synchronized (cacheLock) {
            SparseArray<CacheEntry> entries = contextCache.get(context);
            if (entries == null) {
                entries = new SparseArray<>();
                contextCache.put(context, entries);
            }
            // The configuration is saved with the list so a later lookup can tell whether it still
            // applies.
            entries.append(resId, new CacheEntry(entry, context.getResources().getConfiguration()));
        }
    }


    private static ColorStateList getCachedColorStateList(Context context, int i) {
        synchronized (cacheLock) {
            SparseArray<CacheEntry> sparseArray = contextCache.get(context);

            if (sparseArray != null && sparseArray.size() > 0) {
                CacheEntry entry = sparseArray.get(i);
                if (entry != null) {
                    // An entry made under a different configuration, such as another orientation,
                    // is stale. It is removed and null is returned, so the caller inflates the
                    // list again.
                    if (entry.configuration.equals(context.getResources().getConfiguration())) {
                        return entry.colorStateList;
                    }
                    sparseArray.remove(i);
                }
            }
            return null;
        }
    }

    /**
     * Pre-M order: cache hit, then XML inflation (cached), then ContextCompat. A plain color value
     * or a failed inflation reaches the fallback, and that result is not cached.
     */
    public static ColorStateList getColorStateList(Context context, int i) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColorStateList(i);
        }
        ColorStateList cachedColorStateList = getCachedColorStateList(context, i);
        if (cachedColorStateList != null) {
            return cachedColorStateList;
        }
        ColorStateList inflateColorStateList = inflateColorStateList(context, i);
        if (inflateColorStateList != null) {
            addToCache(context, i, inflateColorStateList);
            return inflateColorStateList;
        }
        return ContextCompat.getColorStateList(context, i);

    }

    public static Drawable getDrawable(Context context, int resId) {
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }

    private static TypedValue getTypedValue() {
        TypedValue value = typedValueCache.get();
        if (value == null) {
            value = new TypedValue();
            typedValueCache.set(value);
        }
        return value;
    }

    /**
     * Returns null for a plain color or when parsing throws, which leaves the resource to
     * ContextCompat.
     */
    private static ColorStateList inflateColorStateList(Context context, int i) {
        if (isColorValue(context, i)) {
            return null;
        }
        Resources resources = context.getResources();
        XmlResourceParser xmlResourceParser = resources.getXml(i);
        try {
            // Inflates with the context's theme so theme attributes in the state list resolve.
            return ColorStateListInflaterCompat.createFromXml(resources, xmlResourceParser, context.getTheme());
        } catch (Exception e) {
            Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
            return null;
        }
    }

    // A plain color value has no XML state list to inflate.
    private static boolean isColorValue(Context context, int i) {
        Resources resources = context.getResources();
        TypedValue typedValue = getTypedValue();
        // Passing true resolves references, so the type check sees the final value and not a
        // reference.
        resources.getValue(i, typedValue, true);
        // True only when the type lies in the color-int range, e.g. an ARGB literal, which has no
        // XML to parse.
        return typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT;
    }

    /**
     * Pairs a cached list with the configuration it was inflated under.
     */
    private static class CacheEntry {
        final ColorStateList colorStateList;
        final Configuration configuration;

        CacheEntry(ColorStateList c, Configuration config) {
            colorStateList = c;
            configuration = config;
        }
    }

}
