/*
 * Holds the company list screen's views together with the bindings of its two included layouts.
 * Callers therefore reach the location-request empty state and the bottom navigation through their
 * own typed bindings rather than raw views. A subclass maps everything and passes it to the
 * constructor; this class only stores the references.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.selrerex.widget.CustomSwipeRefreshLayout;
import br.com.selrerex.widget.TypefaceAwareToolbar;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Base for the company list screen. emptyState is the scroll view holding the included empty
 * state, whose binding is layoutLocationRequest; incNavigation is the bottom navigation include.
 */
public abstract class CompanyListLayoutBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final ScrollView emptyState;
    /**
     * Typed as AbstractImageButtonBinding, so only that base's members are visible here, whatever
     * concrete binding the subclass supplies.
     */
    @NonNull
    public final AbstractImageButtonBinding layoutLocationRequest;
    /**
     * Declared as BottomNavLayoutBinding, the base of BottomNavBinding, so a BottomNavBinding
     * instance fits here.
     */
    @NonNull
    public final BottomNavLayoutBinding incNavigation;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Named layoutSwipeRefresh here, while the offer screen calls the same widget type
     * swipeRefresh.
     */
    @NonNull
    public final CustomSwipeRefreshLayout layoutSwipeRefresh;
    @NonNull
    public final TypefaceAwareToolbar toolbar;

    protected CompanyListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout
        , CoordinatorLayout coordinatorLayout
        , ScrollView emptyState
        , AbstractImageButtonBinding layoutLocationRequest
        , BottomNavLayoutBinding incNavigation
        , RecyclerView recyclerView
        , CustomSwipeRefreshLayout layoutSwipeRefresh
        , TypefaceAwareToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.emptyState = emptyState;
        this.layoutLocationRequest = layoutLocationRequest;
        this.incNavigation = incNavigation;
        this.recyclerView = recyclerView;
        this.layoutSwipeRefresh = layoutSwipeRefresh;
        this.toolbar = toolbar;
    }
}
