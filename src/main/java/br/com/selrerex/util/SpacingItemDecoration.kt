/*
 * Adds gaps between the items of a RecyclerView list without padding its ends.
 */
package br.com.selrerex.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [space] pixels between consecutive items.
 */
class SpacingItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 and NO_POSITION (-1) get no top offset, so no space comes before the first
        // item.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = space
        }
    }
}
