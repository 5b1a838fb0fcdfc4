package br.com.selrerex.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public final class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Measures a square using the smaller of the bounded dimensions.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // 1073741824 is MeasureSpec.EXACTLY and 0 is UNSPECIFIED. When both sides are exact, or
        // both unspecified, normal measurement is used and the result need not be square.
        if (widthMode == 1073741824 && heightMode == 1073741824 || widthMode == 0 && heightMode == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Integer.MIN_VALUE is AT_MOST, and an unspecified side becomes -1 and yields to the
            // other side. For example, EXACTLY 400 by AT_MOST 250 gives 250 by 250.
            int size = widthMode != Integer.MIN_VALUE && widthMode != 1073741824 ? -1 : widthSize;
            heightSize = heightMode != Integer.MIN_VALUE && heightMode != 1073741824 ? -1 : heightSize;
            if (size > -1 && heightSize > -1) {
                size = Math.min(heightSize, size);
            } else if (size <= -1) {
                size = heightSize;
            }

            widthMeasureSpec = MeasureSpec.makeMeasureSpec(size, 1073741824);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(size, 1073741824);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }
}
