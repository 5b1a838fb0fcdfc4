/*
 * Pager adapter that shows tutorial pages, each with an image, a title and a message, and recycles
 * page views through RecyclingPagerAdapter. Each page view carries a PageHolder tag keyed by the
 * layout id. instantiateView fills that holder from pages, and getItemPosition reads it back to
 * find where the view's page now sits after setPages replaces the array. setPages does not notify
 * the pager itself, so callers must do that after replacing the pages.
 */
package app.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.view.recycle.RecyclingPagerAdapter;

import br.com.selrerex.android.R;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;

public final class TutorialPagerAdapter extends RecyclingPagerAdapter {
    private final LayoutInflater inflater;
    /**
     * Starts as an empty array, so getCount is 0 until setPages runs.
     */
    private TutorialPage[] pages;

    public TutorialPagerAdapter(Context context) {
        super();

        Intrinsics.checkNotNullParameter(context, "context");

        inflater = LayoutInflater.from(context);
        pages = new TutorialPage[0];
    }

    public final void setPages(TutorialPage[] value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");

        // Stores the caller's array itself, so later changes to that array show through here.
        pages = value;
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public int getItemPosition(Object object) {
        Intrinsics.checkNotNullParameter(object, "object");

        // object is a page view; position is the index of the page it shows, or POSITION_NONE when
        // that page is absent.
        Object tag = ((View) object).getTag(R.layout.list_item_tutorial_page);
        // indexOf compares with equals, so an equal page in a new array still maps to its new
        // index.
        int position = tag instanceof PageHolder ? ArraysKt.indexOf(pages, ((PageHolder) tag).page) : -1;
        return position == -1 ? POSITION_NONE : position;
    }

    @Override
    public View instantiateView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            view = inflater.inflate(R.layout.list_item_tutorial_page, parent, false);
        }

        PageHolder holder;
        // The layout id is used as the tag key because setTag(int, Object) requires a resource id
        // as its key.
        Object tag = view.getTag(R.layout.list_item_tutorial_page);

        if (tag instanceof PageHolder) {
            holder = (PageHolder) tag;
        } else {
            holder = null;
        }

        if (holder == null) {
            // A newly inflated view, or a recycled one without a holder, gets a holder that looks
            // up its child views once.
            holder = new PageHolder(view);
        }

        // The holder is stored back on the view so it is reused when the view is recycled and can
        // be read by getItemPosition.
        view.setTag(R.layout.list_item_tutorial_page, holder);

        // position must be below pages.length, or this throws ArrayIndexOutOfBoundsException.
        holder.bind(pages[position]);

        return view;
    }

    public static final class PageHolder {
        private final ImageView imageView;
        private final TextView titleView;
        private final TextView messageView;
        /**
         * Remembered so getItemPosition can map a view back to the page it shows.
         */
        private TutorialPage page;

        public PageHolder(View root) {
            super();

            Intrinsics.checkNotNullParameter(root, "root");

            imageView = root.findViewById(R.id.iv_image);
            titleView = root.findViewById(R.id.tv_title);
            messageView = root.findViewById(R.id.tv_message);
        }

        public final void bind(TutorialPage page) {
            Intrinsics.checkNotNullParameter(page, "page");

            this.page = page;
            Context context = imageView.getContext();

            // All three views are filled from the page's resource ids. getString throws
            // Resources.NotFoundException for an id that is not a string resource.
            imageView.setImageResource(page.getImageRes());
            titleView.setText(context.getString(page.getTitleRes()));
            messageView.setText(context.getString(page.getMessageRes()));
        }
    }
}
