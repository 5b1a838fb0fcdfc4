/*
 * PagerAdapter that reuses page views through a ViewRecycler. destroyItem removes a page and files
 * it as scrap under its position and type; instantiateItem takes scrap of the same type,
 * preferring the same position, and passes it to the subclass's instantiateView as convertView.
 */
package app.view.recycle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.viewpager.widget.PagerAdapter;

public abstract class RecyclingPagerAdapter extends PagerAdapter {
    private final ViewRecycler viewRecycler;

    public RecyclingPagerAdapter() {
        this(new ViewRecycler());
    }

    RecyclingPagerAdapter(ViewRecycler viewRecycler) {
        this.viewRecycler = viewRecycler;
        // getViewTypeCount runs during construction, before subclass fields are set, so an
        // override must not depend on them.
        this.viewRecycler.setViewTypeCount(getViewTypeCount());
    }

    @Override
    public final void destroyItem(
            final ViewGroup container,
            final int position,
            final Object object) {
        final View view = (View) object;
        container.removeView(view);
        final int viewType = getItemViewType(position);
        // Pages of type ITEM_VIEW_TYPE_IGNORE are never filed as scrap and always get a null
        // convertView.
        if (viewType != AdapterView.ITEM_VIEW_TYPE_IGNORE) {
            viewRecycler.addScrapView(view, position, viewType);
        }
    }

    @Override
    public final Object instantiateItem(
            final ViewGroup container,
            final int position) {
        final int viewType = getItemViewType(position);
        View view;
        if (viewType != AdapterView.ITEM_VIEW_TYPE_IGNORE) {
            view = viewRecycler.getScrapView(position, viewType);
        } else {
            view = null;
        }
        view = instantiateView(position, view, container);
        container.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(
            final View view,
            final Object object) {
        // Holds because instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        viewRecycler.clearActiveViews();
        super.notifyDataSetChanged();
    }

    public abstract View instantiateView(
            final int position,
            final View convertView,
            final ViewGroup container);

    public int getViewTypeCount() {
        return 1;
    }

    /**
     * With more than one type, values must lie in 0 to getViewTypeCount() - 1 or be
     * ITEM_VIEW_TYPE_IGNORE, since addScrapView indexes the pile array directly.
     */
    public int getItemViewType(final int position) {
        return 0;
    }
}
