/*
 * Fires a load-more callback when a scrolled list comes near its end, unless it is disabled or a
 * load is already running. It never sets loading itself. The caller must set loading to true when
 * a load starts and back to false when it ends; otherwise the callback fires on every scroll event
 * near the end.
 */
package app.widgets;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class LoadMoreListener {
    private final Function0<Unit> callback;
    private boolean enabled;
    private boolean loading;
    /**
     * How many items from the end loading starts. It is fixed at 5.
     */
    private final int threshold;

    public LoadMoreListener(Function0<Unit> loadMoreCallback) {
        Intrinsics.checkNotNullParameter(loadMoreCallback, "loadMoreCallback");

        callback = loadMoreCallback;

        enabled = true;
        threshold = 5;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setLoading(boolean value) {
        loading = value;
    }

    public boolean isLoading() {
        return loading;
    }

    public Function0<Unit> getCallback() {
        return callback;
    }

    public final void onScrolled(int firstVisibleItem, int totalItemCount) {
        if (isLoading()) return;
        if (!isEnabled()) return;

        // Example: with 40 items the callback fires once the first visible index reaches 35. With
        // 0 items, any index of -5 or more fires it.
        if (firstVisibleItem + threshold >= totalItemCount) {
            getCallback().invoke();
        }
    }
}
