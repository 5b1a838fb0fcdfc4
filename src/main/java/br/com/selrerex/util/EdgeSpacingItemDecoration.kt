/*
 * Gives a RecyclerView list outer padding at both ends and on both sides, computed per item from
 * its adapter position.
 */
package br.com.selrerex.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [space] pixels above the first item and below the last, and [sideSpace] pixels left and
 * right of every item.
 */
class EdgeSpacingItemDecoration(
    private val space: Int,
    private val sideSpace: Int = space
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = sideSpace
        outRect.right = sideSpace
        if (position == 0) {
            outRect.top = space
        }
        // A view at NO_POSITION gets only side spacing. With a single item, position 0 is also the
        // last and gets both top and bottom space.
        if (position != RecyclerView.NO_POSITION && position == state.itemCount - 1) {
            outRect.bottom = space
        }
    }
}
