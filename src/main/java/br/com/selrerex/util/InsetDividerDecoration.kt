/*
 * Draws a divider under every item except the last, indented at the start by insetStart.
 * drawOverContent decides whether it draws beneath the item views (onDraw) or on top of them
 * (onDrawOver). With addOffsets set, getItemOffsets reserves the same height below each non-last
 * item, so the divider gets its own gap. When dividerHeight is given, it replaces the drawable's
 * intrinsic height in both places.
 */
package br.com.selrerex.util

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A [RecyclerView.ItemDecoration] which draws a drawable divider between items.
 */
class InsetDividerDecoration(
    private val divider: Drawable,
    private val insetStart: Int,
    private val drawOverContent: Boolean = false,
    private val addOffsets: Boolean = false,
    private val dividerHeight: Int? = null
) : RecyclerView.ItemDecoration() {

    fun drawDividers(c: Canvas, parent: RecyclerView) {

        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount
        // With no adapter, lastPosition is -1.
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // The child whose adapter position equals the last adapter index gets no divider below it.
            if (parent.getChildAdapterPosition(child) == lastPosition) {
                continue
            }

            val params = child.layoutParams as RecyclerView.LayoutParams
            // Example: a child bottom of 200, a bottomMargin of 8 and an intrinsic height of 2
            // give a divider from 208 to 210. Horizontally it runs from paddingLeft + insetStart
            // to width minus paddingRight.
            val top = child.bottom + params.bottomMargin
            val bottom = top + (dividerHeight ?: divider.intrinsicHeight)

            divider.setBounds(left + insetStart, top, right, bottom)
            divider.draw(c)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!addOffsets) {
            return
        }

        if (parent.getChildAdapterPosition(view) != (parent.adapter?.itemCount ?: 0) - 1) {
            outRect.bottom = dividerHeight ?: divider.intrinsicHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (drawOverContent) {
            return
        }

        drawDividers(c, parent)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (!drawOverContent) {
            return
        }

        drawDividers(c, parent)
    }
}
