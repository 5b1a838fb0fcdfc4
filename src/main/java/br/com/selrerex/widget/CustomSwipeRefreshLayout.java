package br.com.selrerex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Objects;

/**
 * Swipe-to-refresh layout that tracks touch gestures so re-enabling can be held back until the
 * gesture ends.
 */
public final class CustomSwipeRefreshLayout extends SwipeRefreshLayout {
    private boolean duringTouch;
    private final int[] parentScrollConsumed;
    private boolean pendingEnabled = true;

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.parentScrollConsumed = new int[2];
    }

    public final boolean getDuringTouch() {
        return duringTouch;
    }

    public final int[] getParentScrollConsumed() {
        return parentScrollConsumed;
    }

    public final boolean getPendingEnabled() {
        return pendingEnabled;
    }

    // Tracks whether a touch gesture is in progress and applies the pending enabled state when it
    // ends. Dispatch sees every event, also those that interception no longer sees.
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Integer action = event != null ? event.getAction() : null;
        Object result = action != null ? action : super.dispatchTouchEvent(event);
        // DOWN and MOVE mark a gesture in progress. UP and CANCEL
        // end it.
        if (!Objects.equals(result, MotionEvent.ACTION_DOWN) && !Objects.equals(result, MotionEvent.ACTION_MOVE)) {
            if (Objects.equals(result, MotionEvent.ACTION_UP) || Objects.equals(result, MotionEvent.ACTION_CANCEL)) {
                this.duringTouch = false;
                // Goes through the overridden setEnabled. duringTouch was cleared just above, so
                // the pending value is applied rather than deferred again.
                this.setEnabled(this.pendingEnabled);
            }
        } else {
            this.duringTouch = true;
        }

        return super.dispatchTouchEvent(event);
    }

    // While disabled, the nested scroll is handed on to the parent.
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (this.isEnabled()) {
            super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        } else {
            // The same parentScrollConsumed array is reused for every disabled scroll.
            this.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, this.parentScrollConsumed);
        }

    }

    public final void setDuringTouch(boolean duringTouch) {
        this.duringTouch = duringTouch;
    }

    // Enabling is deferred until the current touch gesture ends.
    @Override
    public void setEnabled(boolean enabled) {
        this.pendingEnabled = enabled;
        // Disabling always takes effect immediately. pendingEnabled keeps the latest request
        // either way.
        if (!this.duringTouch || !enabled) {
            super.setEnabled(enabled);
        }
    }

    public final void setPendingEnabled(boolean pendingEnabled) {
        this.pendingEnabled = pendingEnabled;
    }
}
