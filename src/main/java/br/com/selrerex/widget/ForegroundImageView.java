/*
 * An image view that draws an extra foreground drawable through a ForegroundHelper. It forwards
 * drawing, drawable state, layout, size changes, touch hotspots and gravity to that helper. The
 * helper is created only after the superclass constructor returns, so the overrides that
 * construction can already reach check it for null and skip the work or fall back to the
 * superclass. The foreground attributes are loaded into the helper right after it is created.
 */
package br.com.selrerex.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import app.widgets.ForegroundHelper;

public class ForegroundImageView extends AppCompatImageView {
    private final ForegroundHelper foregroundHelper;

    public ForegroundImageView(Context context, AttributeSet attrs) {
        // Delegates with a default style attribute of 0.
        this(context, attrs, 0);
    }

    private void initForeground(Context context, AttributeSet attrs, int defStyleAttr) {
        this.foregroundHelper.loadAttributes(context, attrs, defStyleAttr);
    }

    // The helper may still be null while the superclass constructor runs.
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        ForegroundHelper helper = this.foregroundHelper;
        if (helper != null) {
            helper.draw(canvas);
        }

    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        ForegroundHelper helper = this.foregroundHelper;
        if (helper != null) {
            helper.updateDrawableState();
        }

    }

    @Override
    public Drawable getForeground() {
        return this.foregroundHelper.getDrawable();
    }

    @Override
    public int getForegroundGravity() {
        ForegroundHelper helper = this.foregroundHelper;
        // Until the helper exists, the platform's own gravity value is reported.
        return helper != null ? helper.getGravity() : super.getForegroundGravity();
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        ForegroundHelper helper = this.foregroundHelper;
        if (helper != null) {
            helper.jumpDrawableToCurrentState();
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        ForegroundHelper helper = this.foregroundHelper;
        if (helper != null) {
            // Passes on the layout's changed flag, so a layout pass with unchanged bounds need not
            // invalidate the foreground bounds.
            helper.markBoundsDirtyIf(changed);
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        ForegroundHelper helper = this.foregroundHelper;
        if (helper != null) {
            // Every size change marks the foreground bounds dirty, whatever the old size was.
            helper.markBoundsDirty();
        }

    }

    @Override
    @TargetApi(21)
    public boolean onTouchEvent(MotionEvent event) {
        ForegroundHelper helper = this.foregroundHelper;
        if (helper != null) {
            // The touch position goes to the helper before normal touch handling. Drawable
            // hotspots exist from API 21, hence the TargetApi annotation.
            helper.setHotspot(event);
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void setForeground(Drawable drawable) {
        // Kept only in the helper, which draws it; the platform's own foreground (API 23+) stays
        // unset, so it is not drawn twice.
        ForegroundHelper helper = this.foregroundHelper;
        if (helper != null) {
            helper.setDrawable(drawable);
        }
    }

    @Override
    public void setForegroundGravity(int gravity) {
        ForegroundHelper helper = this.foregroundHelper;
        if (helper != null) {
            helper.setGravity(gravity);
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable drawable) {
        // A drawable is accepted if either the superclass or the helper recognises it. Returning
        // true lets invalidations from the foreground drawable redraw this view.
        if (!super.verifyDrawable(drawable)) {
            ForegroundHelper helper = this.foregroundHelper;
            if (helper == null || !helper.isDrawable(drawable)) {
                return false;
            }
        }

        return true;
    }

    public ForegroundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Assigned after super() returns. The superclass constructor can already call the
        // overridden methods above, which is why they test the helper for null.
        this.foregroundHelper = new ForegroundHelper(this);
        this.initForeground(context, attrs, defStyleAttr);
    }
}
