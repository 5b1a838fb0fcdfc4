/*
 * Static view helpers that Java can call through @JvmStatic, plus Kotlin extensions on ViewGroup,
 * View and RecyclerView. They cover visibility, the soft keyboard, Glide image loading with an
 * optional callback, the collapsing title typeface, status-bar insets for a toolbar, foregrounds
 * on older API levels, and a deferred minimum height for a list.
 */
package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import br.com.selrerex.android.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.appbar.CollapsingToolbarLayout
import uk.co.chrisjenx.calligraphy.TypefaceUtils

object ViewUtils {

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        // GONE frees the view's space in the layout, unlike invisible below, which keeps it.
        view.visibility = View.GONE
    }

    @JvmStatic
    fun invisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        // false means GONE, never INVISIBLE, so the space collapses.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        // The safe cast turns an unexpected service type into null, and the call is then skipped.
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Loads the url with Glide; the listener gets the drawable on success or the error on failure.
     */
    @JvmStatic
    fun loadImage(
        imageView: ImageView,
        url: String?,
        placeholder: Int = 0,
        listener: ((Drawable?, Exception?) -> Unit)? = null
    ) {
        var request = Glide.with(imageView).load(url)
        // 0 means no placeholder; otherwise the same resource stands in while loading and after a
        // failure.
        if (placeholder != 0) {
            request = request.placeholder(placeholder).error(placeholder)
        }
        if (listener != null) {
            request = request.listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    listener(null, e)
                    // Returning false leaves Glide to update the ImageView itself, showing the
                    // error drawable here or the loaded image below.
                    return false
                }

                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    listener(resource, null)
                    return false
                }
            })
        }
        request.into(imageView)
    }

    /**
     * Both titles use the app's medium typeface.
     */
    @JvmStatic
    fun applyCollapsingStyle(layout: CollapsingToolbarLayout) {
        val context = layout.context
        // The typeface path comes from a string resource and is read from the app's assets.
        val typeface = TypefaceUtils.load(context.assets, context.getString(R.string.typeface_medium))
        layout.setExpandedTitleTypeface(typeface)
        layout.setCollapsedTitleTypeface(typeface)
    }

    /**
     * Moves the toolbar below the status bar when the coordinator draws behind it.
     */
    @JvmStatic
    fun applyWindowInsets(toolbar: Toolbar, coordinatorLayout: CoordinatorLayout) {
        ViewCompat.setOnApplyWindowInsetsListener(coordinatorLayout) { _, insets ->
            val params = toolbar.layoutParams as? ViewGroup.MarginLayoutParams
            // Setting layoutParams requests a new layout, so it is done only when the inset height
            // has changed; the insets are returned unchanged, not consumed.
            if (params != null && params.topMargin != insets.systemWindowInsetTop) {
                params.topMargin = insets.systemWindowInsetTop
                toolbar.layoutParams = params
            }
            insets
        }
        // Asks for a dispatch now, so the margin is right without waiting for the next inset
        // change.
        ViewCompat.requestApplyInsets(coordinatorLayout)
    }

    /**
     * Shows the list once it has content.
     */
    @JvmStatic
    fun setProgressVisible(recyclerView: RecyclerView) {
        recyclerView.visibility = View.VISIBLE
    }
}

/**
 * A snapshot in index order; children added or removed later are not reflected in the list.
 */
fun ViewGroup.children(): List<View> = (0 until childCount).map { getChildAt(it) }

/**
 * View.setForeground exists for every view from API 23; below that only FrameLayout draws one.
 */
fun View.setForegroundCompat(drawable: Drawable) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        foreground = drawable
    } else if (this is FrameLayout) {
        foreground = drawable
    }
}

/**
 * The list is at least as tall as the provider says, read once the next layout has happened.
 */
fun RecyclerView.setHeightProvider(provider: () -> Int) {
    // The provider is read once, inside post, and a negative value is clamped to 0.
    post { minimumHeight = maxOf(provider(), 0) }
}
