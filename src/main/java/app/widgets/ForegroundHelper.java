/*
 * Draws a foreground drawable on top of a host view, placed by a gravity inside either the whole
 * view or its padded area. The host forwards its own hooks here: draw, drawable-state changes,
 * jumping to the current state, and touch-down events for the hotspot. The placement is cached in
 * drawBounds and recomputed in draw only after markBoundsDirty, or after markBoundsDirtyIf(true).
 * The host therefore has to mark the bounds dirty whenever its size or padding changes.
 */
package app.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import app.StyleableAttrs;

/**
 * Draws a foreground drawable on top of a view, placed according to a gravity.
 */
public class ForegroundHelper {
    /**
     * Host view. It supplies the size, padding and drawable state, and it receives the drawable's
     * invalidate and scheduling callbacks.
     */
    private final View view;

    private Drawable foreground;
    /**
     * Reused rectangles, so draw allocates nothing. selfBounds is the container, and drawBounds is
     * the area the gravity picks inside it.
     */
    private final Rect selfBounds = new Rect();
    private final Rect drawBounds = new Rect();

    private int gravity = Gravity.FILL;
    /**
     * When true the container is the whole view; when false it is the view minus its padding.
     */
    protected boolean fillBounds = true;
    /**
     * Starts false, so until the first mark the drawable keeps whatever bounds it already had.
     */
    boolean boundsDirty = false;

    public ForegroundHelper(View view) {
        this.view = view;
    }

    public void draw(Canvas canvas) {
        Drawable foreground = this.foreground;

        if (foreground != null) {
            // The flag is cleared before recomputing, so later frames reuse drawBounds until
            // something marks the bounds dirty again.
            if (boundsDirty) {
                boundsDirty = false;

                final Rect selfBounds = this.selfBounds;
                final Rect drawBounds = this.drawBounds;
                final int w = view.getRight() - view.getLeft();
                final int h = view.getBottom() - view.getTop();

                if (fillBounds) {
                    selfBounds.set(0, 0, w, h);
                } else {
                    // Example: a 200x100 view with 10 px padding on every side gives selfBounds
                    // (10, 10, 190, 90).
                    selfBounds.set(view.getPaddingLeft(),
                            view.getPaddingTop(),
                            w - view.getPaddingRight(),
                            h - view.getPaddingBottom()
                    );
                }


                // Places a box of the drawable's intrinsic size inside selfBounds. FILL stretches
                // it over all of selfBounds, while TOP|LEFT with a 24x24 drawable in (0, 0, 200,
                // 100) gives (0, 0, 24, 24).
                Gravity.apply(gravity, foreground.getIntrinsicWidth(), foreground.getIntrinsicHeight(), selfBounds, drawBounds);
                foreground.setBounds(drawBounds);
            }

            foreground.draw(canvas);
        }
    }

    public void updateDrawableState() {
        Drawable foreground = this.foreground;
        // Only stateful drawables need the host's current drawable state, such as pressed or
        // focused, copied onto them.
        if (foreground != null && foreground.isStateful()) {
            foreground.setState(view.getDrawableState());
        }
    }

    public Drawable getDrawable() {
        return foreground;
    }

    public int getGravity() {
        return gravity;
    }

    public void loadAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        final TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.foregroundAttrs, defStyleAttr, 0);

        // Index 1 holds the gravity, and the current value is kept when it is unset. The value is
        // assigned directly, so the START and TOP defaults that setGravity adds do not apply here,
        // and the bounds are not marked dirty.
        gravity = a.getInt(1, gravity);

        Drawable d = a.getDrawable(0);
        // Index 0 holds the drawable. When it is absent, the current foreground stays.
        if (d != null) {
            setDrawable(d);
        }

        a.recycle();
    }

    public void jumpDrawableToCurrentState() {
        final Drawable d = foreground;

        if (d != null) {
            d.jumpToCurrentState();
        }
    }

    public void markBoundsDirtyIf(boolean value) {
        // A false argument never clears a dirty mark that is already pending.
        if (value) {
            boundsDirty = true;
        }
    }

    public void markBoundsDirty() {
        boundsDirty = true;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setHotspot(MotionEvent ev) {
        // Hotspots exist only from Lollipop on. The hotspot is set only on touch-down, so a
        // ripple-style drawable starts where the finger landed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                final Drawable foreground = this.foreground;

                if (foreground != null) {
                    foreground.setHotspot(ev.getX(), ev.getY());
                }
            }
        }
    }

    public void setDrawable(Drawable d) {
        // Setting the same drawable again is a no-op, which avoids a needless layout pass and
        // redraw.
        if (foreground != d) {
            if (foreground != null) {
                // Detaches the old drawable so it can no longer invalidate this view or schedule
                // animations on it.
                foreground.setCallback(null);

                view.unscheduleDrawable(foreground);
            }

            foreground = d;
            if (d != null) {
                // A view flagged will-not-draw skips draw, so drawing is turned on while a
                // foreground exists and off again when it is cleared.
                view.setWillNotDraw(false);
                d.setCallback(view);

                if (d.isStateful()) {
                    d.setState(view.getDrawableState());
                }

                if (gravity == Gravity.FILL) {
                    Rect padding = new Rect();
                    d.getPadding(padding);
                }
            } else {
                view.setWillNotDraw(true);
            }

            // Swapping the drawable does not mark the bounds dirty, so the new drawable keeps its
            // own bounds until the next mark.
            view.requestLayout();
            view.invalidate();
        }
    }

    public void setGravity(int gravity) {
        if (this.gravity != gravity) {
            // Missing axes are filled in: no horizontal bits adds START, and no vertical bits adds
            // TOP. For example, BOTTOM becomes BOTTOM|START. The equality check above compares the
            // value before these bits are added.
            if ((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0)
                gravity |= Gravity.START;
            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0)
                gravity |= Gravity.TOP;

            this.gravity = gravity;

            if (gravity == Gravity.FILL && foreground != null) {
                Rect padding = new Rect();
                foreground.getPadding(padding);
            }

            // Only requests a layout pass. The bounds are recomputed only after the host marks
            // them dirty.
            view.requestLayout();
        }
    }

    public boolean isDrawable(Drawable drawable) {
        // Compares identity, not equals.
        return drawable == this.foreground;
    }
}
