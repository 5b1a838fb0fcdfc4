/*
 * Holds a coordinator root, an app bar, a toolbar, a swipe container and a RecyclerView as public
 * finals for the screen's code. A subclass locates the views and passes them in.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.selrerex.widget.CustomSwipeRefreshLayout;
import br.com.selrerex.widget.TypefaceAwareToolbar;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Base for a list under an app bar with pull-to-refresh (the payment detail screen).
 */
public abstract class RecyclerSwipeBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CustomSwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TypefaceAwareToolbar toolbar;

    protected RecyclerSwipeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout
        , CoordinatorLayout coordinatorLayout
        , RecyclerView recyclerView
        , CustomSwipeRefreshLayout swipeRefresh
        , TypefaceAwareToolbar toolbar
    ) {
        // The superclass is built first with the component, the root and the observed-field count.
        // Each view reference is then stored once and never reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }
}
