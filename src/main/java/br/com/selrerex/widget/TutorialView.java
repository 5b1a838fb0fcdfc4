/*
 * A step-by-step tutorial view with a ViewPager of pages, a row of indicator dots, back and
 * forward buttons and a skip checkbox. After inflation it inflates its own layout, binds the child
 * views, attaches the lazily built adapter and a page listener, and registers itself as the
 * buttons' click listener. Assigning pages pushes them to the adapter, rebuilds one dot per page
 * and resets the buttons as if on the first page. Each page selection highlights the matching dot
 * and relabels the forward button. Forward on the last page invokes the finish callback.
 */
package br.com.selrerex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import br.com.selrerex.android.R;

import androidx.core.content.ContextCompat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

import app.util.ContextUtils;
import app.util.ViewUtils;

import app.widgets.TutorialPage;
import app.widgets.TutorialPagerAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public final class TutorialView extends LinearLayoutCompat implements View.OnClickListener {
    /**
     * Built on first access by TutorialAdapterFactory. NONE mode does no synchronisation, so the
     * first access must happen on a single thread.
     */
    private final Lazy<TutorialPagerAdapter> adapter;
    /**
     * Starts as an empty array rather than null, so pages.length is always readable.
     */
    private TutorialPage[] pages;
    /**
     * Called when forward is clicked on the last page. It may be null, in which case that click
     * does nothing.
     */
    private Function0<Unit> finishCallback;
    private ViewGroup indicatorsContainer;
    private TextView forwardView;
    private View backView;
    private ViewPager viewPager;
    private CheckBox skipCheckBox;

    public final TutorialPagerAdapter getAdapter() {
        return this.adapter.getValue();
    }

    public final Function0<Unit> getFinishCallback() {
        return this.finishCallback;
    }

    public final void setFinishCallback(Function0<Unit> function0) {
        this.finishCallback = function0;
    }

    public final TutorialPage[] getPages() {
        return this.pages;
    }

    /**
     * reloadPages touches the bound views, so pages should be set after onFinishInflate has run.
     */
    public final void setPages(TutorialPage[] value) {
        this.pages = value;
        this.reloadPages();
    }

    public final boolean getSkipTutorial() {
        // The checkbox is bound in onFinishInflate, so this needs inflation to have finished.
        return this.skipCheckBox.isChecked();
    }

    public final void hideSkipOption() {
        ViewUtils.hide(this.skipCheckBox);
    }

    /**
     * Returns true only if it moved back. On the first page nothing changes and false is returned.
     */
    public final boolean goToPreviousPage() {
        int item = this.viewPager.getCurrentItem();
        if (item > 0) {
            this.viewPager.setCurrentItem(item - 1);
        }

        return item > 0;
    }

    @Override
    public void onClick(View v) {
        Integer id = v != null ? v.getId() : null;
        if (id != null && id == R.id.tv_forward) {
            // With 3 pages, items 0 and 1 advance, while item 2 is the last and runs the finish
            // callback instead.
            if (this.viewPager.getCurrentItem() < this.pages.length - 1) {
                this.viewPager.setCurrentItem(this.viewPager.getCurrentItem() + 1);
            } else {
                Function0<Unit> callback = this.finishCallback;
                if (callback != null) {
                    callback.invoke();
                }
            }
        } else if (id != null && id == R.id.tv_back) {
            // updateButtons hides back on the first page, so this normally runs only from page 1
            // onward.
            this.viewPager.setCurrentItem(this.viewPager.getCurrentItem() - 1);
        }

    }

    /**
     * The casts expect the ids in the included layout to have these view types. A different type
     * throws ClassCastException.
     */
    private final void bindViews() {
        View view = this.findViewById(R.id.indicators_container);
        this.indicatorsContainer = (ViewGroup) view;
        view = this.findViewById(R.id.tv_forward);
        this.forwardView = (TextView) view;
        view = this.findViewById(R.id.tv_back);
        this.backView = view;
        view = this.findViewById(R.id.vp_pages);
        this.viewPager = (ViewPager) view;
        view = this.findViewById(R.id.cb_skip_tips);
        this.skipCheckBox = (CheckBox) view;
    }

    private final void setupViewPager() {
        this.viewPager.setAdapter(this.getAdapter());
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pos) {
                // Selections from swipes and from setCurrentItem in onClick both arrive here.
                TutorialView.this.highlightIndicator(pos);
                TutorialView.this.updateButtons(pos);
            }
        });
    }

    // Adds one indicator dot per page.
    private final void setupIndicators() {
        // Each dot is 10dp square, with 6dp of margin on its left and right.
        int sizePx = (int) ContextUtils.dpToPx(10, this.getContext());
        int marginPx = (int) ContextUtils.dpToPx(6, this.getContext());
        this.indicatorsContainer.removeAllViews();
        Iterator<Integer> iterator = RangesKt.until(0, this.pages.length).iterator();

        while (iterator.hasNext()) {
            ((IntIterator) iterator).nextInt();
            // The loop index is not used. One dot is added per page.
            View indicator = new View(this.getContext());
            indicator.setBackground(ContextCompat.getDrawable(indicator.getContext(), R.drawable.ic_page_indicator));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(sizePx, sizePx);
            params.setMargins(marginPx, 0, marginPx, 0);
            this.indicatorsContainer.addView(indicator, params);
        }

        // Activates the first dot to match the reset to page 0. With no pages, no dot exists to
        // activate.
        this.highlightIndicator(0);
    }

    /**
     * Activates only the dot whose index equals position and clears all the others. A position out
     * of range clears every dot.
     */
    private final void highlightIndicator(int position) {
        Iterable<Integer> range = RangesKt.until(0, this.indicatorsContainer.getChildCount());
        ArrayList<View> indicators = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
        Iterator<Integer> rangeIterator = range.iterator();

        while (rangeIterator.hasNext()) {
            int childIndex = ((IntIterator) rangeIterator).nextInt();
            indicators.add(this.indicatorsContainer.getChildAt(childIndex));
        }

        int nextIndex = 0;
        Iterator<View> indicatorIterator = indicators.iterator();

        while (indicatorIterator.hasNext()) {
            View indicator = indicatorIterator.next();
            int index = nextIndex++;
            // Guards against the counter wrapping past Integer.MAX_VALUE. A child count fits well
            // below that.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            indicator.setActivated(position == index);
        }

    }

    private final void setupClickListeners() {
        this.forwardView.setOnClickListener(this);
        this.backView.setOnClickListener(this);
    }

    /**
     * Dots and buttons are reset as if on page 0. The pager's current item is not set here.
     */
    private final void reloadPages() {
        this.resetAdapter();
        this.setupIndicators();
        this.updateButtons(0);
    }

    private final void resetAdapter() {
        this.getAdapter().setPages(this.pages);
        this.getAdapter().notifyDataSetChanged();
    }

    private final void updateButtons(int position) {
        ViewUtils.setVisible(this.backView, position != 0);
        // With one page, position 0 is also the last, so back stays hidden and forward reads
        // finish. With zero pages, length - 1 is -1, so forward reads proceed.
        this.forwardView.setText(this.getContext().getString(position == this.pages.length - 1 ? R.string.finish : R.string.proceed));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Set before the tutorial content is inflated into this view.
        this.setOrientation(LinearLayoutCompat.VERTICAL);
        // Inflates straight into this view so the children exist before bindViews looks them up.
        // The steps after this depend on that order.
        ViewGroup.inflate(this.getContext(), R.layout.include_tutorial_view, this);
        this.bindViews();
        this.setupViewPager();
        this.setupClickListeners();
    }

    public TutorialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The factory keeps this view so it can read the context when the adapter is first needed.
        this.adapter = LazyKt.lazy(LazyThreadSafetyMode.NONE, new TutorialAdapterFactory(this));
        this.pages = new TutorialPage[0];
    }
}
