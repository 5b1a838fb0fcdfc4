package app.font;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;

import androidx.collection.LruCache;
import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontsContractCompat;

/**
 * Helper for accessing features of Typeface in a backwards compatible
 * fashion.
 */
@SuppressLint("NewApi")
public class TypefaceCompat {

    /**
     * Chosen once per process from the SDK level; every create call below delegates to this one
     * instance.
     */
    private static TypefaceCompatBaseImpl impl;
    /**
     * Holds at most 16 typefaces. Keys come from createCacheKey, and only non-null results are
     * ever put.
     */
    private static final LruCache<String, Typeface> typefaceCache =
            new LruCache<>(16);

    static {
        if (Build.VERSION.SDK_INT >= 29) {
            impl = new TypefaceCompatApi29Impl();
        } else if (Build.VERSION.SDK_INT >= 28) {
            impl = new TypefaceCompatApi28Impl();
        } else if (Build.VERSION.SDK_INT >= 26) {
            impl = new TypefaceCompatApi26Impl();
        } else if (Build.VERSION.SDK_INT >= 24
                && TypefaceCompatApi24Impl.isUsable()) {
            impl = new TypefaceCompatApi24Impl();
        } else if (Build.VERSION.SDK_INT >= 21) {
            impl = new TypefaceCompatApi21Impl();
        } else {
            impl = new TypefaceCompatBaseImpl();
        }
    }

    /**
     * Creates a typeface of the given style from the base typeface. Below API 21 the
     * font family of the base typeface is tried first.
     *
     * @see Typeface#create(Typeface, int)
     */
    public static Typeface createWeightStyle(Context context, Typeface base, int style) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        // From API 21 the platform result is returned as is. Below that, the family behind the
        // base typeface is tried first, and the platform call is used only when that gives null.
        if (Build.VERSION.SDK_INT >= 21) {
            return Typeface.create(base, style);
        }
        Typeface typeface = createFromFallback(context, base, style);
        return typeface != null ? typeface : Typeface.create(base, style);
    }

    public static Typeface createFromFontInfo(Context context,
            CancellationSignal cancellationSignal,
            FontsContractCompat.FontInfo[] fonts,
            int style) {
        return impl.createFromFontInfo(context, cancellationSignal, fonts, style);
    }

    /**
     * Creates a typeface from a font family resource entry, either through a font provider
     * or from font files, and caches it by resource id and style.
     *
     * @param resources resources
     * @param fontFamily font resource
     * @param style style to be applied to the given font
     * @return Typeface
     */
    public static Typeface createFromFontFamily(Context context, FontResourcesParserCompat.FamilyResourceEntry fontFamily,
            Resources resources, int resourceId, int style, ResourcesCompat.FontCallback fontCallback,
            Handler handler, boolean isRequestFromLayoutInflator) {
        Typeface typeface ;
        if (fontFamily instanceof FontResourcesParserCompat.ProviderResourceEntry) {
            FontResourcesParserCompat.ProviderResourceEntry providerEntry = (FontResourcesParserCompat.ProviderResourceEntry) fontFamily;
            // From the layout inflater the fetch blocks for fetch strategy 0, else it blocks when there is no callback.
            final boolean isBlockingFetch = !isRequestFromLayoutInflator
                    ? fontCallback == null
                    : providerEntry.getFetchStrategy() == 0;

            // Outside the layout inflater the timeout passed is always -1; inflater calls use the
            // entry's own timeout.
            final int timeout = !isRequestFromLayoutInflator
                    ? -1
                    : providerEntry.getTimeout();
            // Check first if we should return a typeface from the system.
            typeface = createFromSystemFamilyName(providerEntry.getSystemFontFamilyName());
            if (typeface != null) {
                if (fontCallback != null) {
                    fontCallback.callbackSuccessAsync(typeface, handler);
                }
                // This return comes before the cache put, so system family typefaces are never
                // cached.
                return typeface;
            }
            Handler newHandler = ResourcesCompat.FontCallback.getHandler(handler);
            // The adapter accepts a null callback, which turns its notifications into no-ops.
            FontCallbackAdapter fontCallbackAdapter = new FontCallbackAdapter(fontCallback);
            typeface = FontsContractCompat.requestFont(context, providerEntry.getRequest(),
                    style, isBlockingFetch, timeout, newHandler,
                    fontCallbackAdapter);
        } else {
            // Any entry that is not a provider entry is cast to a files entry; any other type
            // throws ClassCastException.
            typeface = impl.createFromFontFamilyFilesResourceEntry(context,
                    (FontResourcesParserCompat.FontFamilyFilesResourceEntry) fontFamily, resources, style);
            if (fontCallback != null) {
                if (typeface != null) {
                    fontCallback.callbackSuccessAsync(typeface, handler);
                } else {
                    // A null result is reported as failure with reason -3.
                    fontCallback.callbackFailAsync(-3, handler);
                }
            }
        }
        // A null result, such as from a provider request that gives no typeface, leaves the cache
        // unchanged.
        if (typeface != null) {
            typefaceCache.put(createCacheKey(resources, resourceId, style), typeface);
        }
        return typeface;
    }

    /**
     * Forwards provider results to a ResourcesCompat callback; a null callback makes both methods
     * no-ops.
     */
    public static class FontCallbackAdapter extends FontsContractCompat.FontRequestCallback {

        private ResourcesCompat.FontCallback callback;

        public FontCallbackAdapter(ResourcesCompat.FontCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onTypefaceRequestFailed(int reason) {
            if (callback != null) {
                this.callback.onFontRetrievalFailed(reason);
            }
        }

        @Override
        public void onTypefaceRetrieved(Typeface typeface) {
            if (callback != null) {
                this.callback.onFontRetrieved(typeface);
            }
        }
    }

    public static Typeface createFromResourcesFamilyXml(Context context,
            Resources resources, int resourceId, String path, int style) {
        Typeface typeface = impl.createFromResourcesFontFile(context, resources, resourceId, path, style);
        if (typeface != null) {
            // Uses the same key as createFromFontFamily, so a later getCachedTypeface cannot tell
            // which path produced the entry.
            String key = createCacheKey(resources, resourceId, style);
            typefaceCache.put(key, typeface);
        }
        return typeface;
    }

    /**
     * The package name keeps equal ids from different packages apart. Example: package "app", id
     * 0x7f090001, style 1 gives "app-2131296257-1".
     */
    private static String createCacheKey(Resources resources, int id, int style) {
        return resources.getResourcePackageName(id) + "-" + id + "-" + style;
    }

    public static Typeface getCachedTypeface(Resources resources, int resourceId, int style) {
        // Returns null on a miss. A hit needs the same resource id and the same style that were
        // used on put.
        return typefaceCache.get(createCacheKey(resources, resourceId, style));
    }

    private static Typeface createFromFallback(Context context, Typeface typeface, int style) {
        // Null means the impl knows no family for this typeface; the caller then falls back to the
        // platform create.
        FontResourcesParserCompat.FontFamilyFilesResourceEntry config = impl.getFontFamily(typeface);
        if (config != null) {
            return impl.createFromFontFamilyFilesResourceEntry(context, config, context.getResources(), style);
        }
        return null;
    }

    /**
     * Generate a typeface from the system if the family name exists.
     *
     * Returns null if the family does not exist. This allows the user of this function to then
     * know if the returned typeface is the system default typeface vs an unknown family name
     * (which we can then use to access the downloadable fonts Typeface). In normal access, if the
     * family name doesn't exist the system creates a Typeface with no styling (Typeface#NORMAL,
     * regular).
     *
     * @param familyName Family name. e.g. "Roboto" or "Open Sans".
     * @return Typeface if the given family name exists. Returns null if not.
     */
    private static Typeface createFromSystemFamilyName(String familyName) {
        Typeface typeface = null;
        if (familyName != null && !familyName.isEmpty()) {
            Typeface createdTypeface = Typeface.create(familyName, Typeface.NORMAL);
            Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
            // An unknown name makes the platform return the default typeface, so a result equal to
            // the default counts as not found.
            if (createdTypeface != null && !createdTypeface.equals(defaultTypeface)) {
                typeface = createdTypeface;
            }
        }
        return typeface;
    }

}
