/*
 * Loads drawable resources first through the AppCompat-aware cache with an optional theme.
 * Depending on which error that path throws, it falls back to ContextCompat or to plain
 * ResourcesCompat. Both public entry points lead into loadDrawable. The AppCompat path is switched
 * off for the whole process once its classes turn out to be missing.
 */
package app.drawable.loader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import app.colorcache.ColorStateListCache;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public final class ResourceDrawables {
    /**
     * Volatile so that a switch to false made on one thread is seen by the others; nothing in this
     * class sets it back to true.
     */
    private static volatile boolean useAppCompat = true;

    public static Drawable getDrawable(Context context, @DrawableRes int resourceId,
        @Nullable Resources.Theme theme) {
        return loadDrawable(context, context, resourceId, theme);
    }

    /**
     * Passes a null theme, so the fallback uses the resource context's own theme; originalContext
     * only decides whether an IllegalStateException is rethrown or handled.
     */
    public static Drawable getDrawableWithoutTheme(Context originalContext, Context context,
        @DrawableRes int resourceId) {
        return loadDrawable(originalContext, context, resourceId, null);
    }

    private static Drawable loadDrawable(Context originalContext, Context context,
        @DrawableRes int resourceId,
        @Nullable Resources.Theme theme) {
        try {
            if (useAppCompat) {
                return loadFromAppCompat(context, resourceId, theme);
            }
        } catch (NoClassDefFoundError exception) {
            // Stop trying the AppCompat path from now on.
            useAppCompat = false;
        } catch (IllegalStateException exception) {
            // When the resource context is the original package, the error propagates; a drawable
            // from another package goes through ContextCompat instead.
            if (originalContext.getPackageName().equals(context.getPackageName())) {
                // The resource context is the original one, so the failure is rethrown.
                throw exception;
            }
            return ContextCompat.getDrawable(context, resourceId);
        } catch (Resources.NotFoundException exception) {
            // Fall back to the plain resources lookup below.
        }
        // Reached when the AppCompat path is disabled, its classes are missing, or the resource
        // was not found there.
        Resources.Theme themeToApply = theme == null ? context.getTheme() : theme;
        return loadFromResources(context, resourceId, themeToApply);
    }

    private static Drawable loadFromResources(Context context, @DrawableRes int resourceId,
        Resources.Theme theme) {
        return ResourcesCompat.getDrawable(context.getResources(), resourceId, theme);
    }

    private static Drawable loadFromAppCompat(Context context, @DrawableRes int resourceId,
        Resources.Theme theme) {
        // Wrapping the context makes the cache resolve theme attributes against the given theme
        // instead of the context's own.
        Context wrappedContext = theme != null ? new ContextThemeWrapper(context, theme) : context;
        return ColorStateListCache.getDrawable(wrappedContext, resourceId);
    }

}
