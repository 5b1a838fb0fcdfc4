/*
 * Keeps detached page views in per-type scrap piles, each a SparseArray keyed by page position.
 * setViewTypeCount must run first to build the piles; addScrapView files a view, getScrapView
 * takes one back through retrieveScrapView, and clearActiveViews moves active entries into the
 * piles before trimScrapViews caps each pile at the active array's length.
 */
package app.view.recycle;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class ViewRecycler {
    private int viewTypeCount;
    private SparseArray<View>[] scrapViews;
    private SparseArray<View> currentScrapViews;

    private View[] activeViews = new View[0];
    private int[] activeViewTypes = new int[0];

    /**
     * Drops entries from the end, the largest keys, until each pile holds no more than
     * activeViews.length; a pile of 5 with 3 active loses the views at indexes 4 and 3.
     */
    private void trimScrapViews() {
        final int childCount = activeViews.length;
        final int typeCount = viewTypeCount;
        final SparseArray<View>[] scrap = scrapViews;

        for (int i = 0; i < typeCount; i++) {
            final SparseArray<View> scrapPile = scrap[i];
            int j = scrapPile.size();
            final int scrapCount = j - childCount;
            if (scrapCount > 0) {
                for (int k = scrapCount - 1; k >= 0; k--) {
                    scrapPile.remove(scrapPile.keyAt(--j));
                }
            }
        }
    }

    /**
     * Removes and returns the view stored at the exact position, otherwise the one with the
     * largest key, or null on an empty pile. With keys {2, 5, 7}, position 5 yields the view at 5
     * and position 3 the view at 7.
     */
    static View retrieveScrapView(
            SparseArray<View> scrapViews,
            int position) {
        final int size = scrapViews.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                final int otherKey = scrapViews.keyAt(i);
                final View otherView = scrapViews.get(otherKey);
                if (otherKey == position) {
                    scrapViews.remove(otherKey);
                    return otherView;
                }
            }

            int index = size - 1;
            final View result = scrapViews.valueAt(index);
            scrapViews.remove(scrapViews.keyAt(index));
            return result;
        }
        return null;
    }


    void addScrapView(View scrap, int position, int viewType) {
        // With one type currentScrapViews is pile 0, so both branches write the same array; a view
        // already stored at this position is replaced.
        if (this.viewTypeCount == 1) {
            currentScrapViews.put(position, scrap);
        } else {
            scrapViews[viewType].put(position, scrap);
        }

        // setAccessibilityDelegate exists from API 14; clearing drops any delegate the page set
        // before the view is reused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            scrap.setAccessibilityDelegate(null);
        }
    }

    View getScrapView(int position, int viewType) {
        if (this.viewTypeCount == 1) {
            return retrieveScrapView(currentScrapViews, position);
        } else {
            // An out-of-range type yields null, so instantiateView gets no convertView.
            if (viewType >= 0 && viewType < scrapViews.length) {
                return retrieveScrapView(scrapViews[viewType], position);
            }

            return null;
        }
    }

    void clearActiveViews() {
        final View[] activeViews = this.activeViews;
        final int[] activeViewTypes = this.activeViewTypes;
        final int count = activeViews.length;
        final boolean hasMultipleScrapCaches = viewTypeCount > 1;
        final SparseArray<View> scrapViews = currentScrapViews;

        // Each slot is reset to null and type -1, and a recyclable view is filed under its slot
        // index as its position.
        for (int i = count - 1; i >= 0; i--) {
            final View victim = activeViews[i];
            if (victim != null) {
                final int whichScrap = activeViewTypes[i];

                activeViews[i] = null;
                activeViewTypes[i] = -1;

                if (shouldRecycleViewType(whichScrap)) {
                    if (hasMultipleScrapCaches) {
                        SparseArray<View> scrap = this.scrapViews[whichScrap];
                        scrap.put(i, victim);
                    } else {
                        scrapViews.put(i, victim);
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        victim.setAccessibilityDelegate(null);
                    }
                }
            }
        }

        trimScrapViews();
    }

    protected boolean shouldRecycleViewType(int viewType) {
        // Negative types such as AdapterView.ITEM_VIEW_TYPE_IGNORE are not recycled; subclasses
        // may override this.
        return viewType >= 0;
    }

    /**
     * Rejects counts below 1 and builds new empty piles, so any scrap held before is dropped.
     */
    @SuppressWarnings("unchecked")
    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];

        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new SparseArray<>();
        }
        this.viewTypeCount = viewTypeCount;
        this.currentScrapViews = scrapViews[0];
        this.scrapViews = scrapViews;
    }
}
