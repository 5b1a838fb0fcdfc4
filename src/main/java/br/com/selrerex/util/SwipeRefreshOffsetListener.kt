/*
 * Ties a SwipeRefreshLayout's enabled state to the app bar's vertical offset.
 */
package br.com.selrerex.util

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * Pull-to-refresh works only while the app bar is fully expanded (offset 0); otherwise a drag
 * down would refresh instead of expanding the bar.
 */
class SwipeRefreshOffsetListener @JvmOverloads constructor(
    private val swipeRefresh: SwipeRefreshLayout?,
    private val onToggle: ((Boolean) -> Unit)? = null
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val enabled = verticalOffset == 0
        // Runs on every offset change. A null swipeRefresh is skipped, and onToggle receives the
        // same flag; for example, an offset of -40 gives false.
        swipeRefresh?.isEnabled = enabled
        onToggle?.invoke(enabled)
    }
}
