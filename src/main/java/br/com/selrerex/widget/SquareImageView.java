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
        // When both sides are exact, or
        // both unspecified, normal measurement is used and the result need not be square.
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.UNSPECIFIED && heightMode == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // An unspecified side becomes -1 and yields to the
            // other side. For example, EXACTLY 400 by AT_MOST 250 gives 250 by 250.
            int size = widthMode != MeasureSpec.AT_MOST && widthMode != MeasureSpec.EXACTLY ? -1 : widthSize;
            heightSize = heightMode != MeasureSpec.AT_MOST && heightMode != MeasureSpec.EXACTLY ? -1 : heightSize;
            if (size > -1 && heightSize > -1) {
                size = Math.min(heightSize, size);
            } else if (size <= -1) {
                size = heightSize;
            }

            widthMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }
}
