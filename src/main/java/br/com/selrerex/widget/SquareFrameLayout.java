/*
 * A frame layout that measures itself and its children normally, then forces itself square using
 * the larger measured side.
 */
package br.com.selrerex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class SquareFrameLayout extends FrameLayout {
    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = Math.max(this.getMeasuredWidth(), this.getMeasuredHeight());
        // For example, 300 by 200 becomes 300 by 300. The children keep their first measurement,
        // and the result can exceed an AT_MOST limit.
        super.setMeasuredDimension(size, size);
    }
}
