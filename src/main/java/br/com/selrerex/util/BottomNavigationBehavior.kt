/*
 * Extends the material hide-on-scroll behaviour with a public way to reveal the bar.
 */
package br.com.selrerex.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior

/**
 * Slides the bottom navigation away while the content scrolls down and back when it scrolls up.
 */
class BottomNavigationBehavior<V : View>(context: Context, attrs: AttributeSet?) :
    HideBottomViewOnScrollBehavior<V>(context, attrs) {

    /**
     * Brings a scrolled-away bar back without waiting for an upward scroll.
     */
    fun show(view: V) {
        slideUp(view)
    }
}
