/*
 * Base binding for a layout with an app bar over a swipe-to-refresh list. It keeps the root
 * coordinator layout, the recycler view, the refresh layout, the toolbar and the title view as
 * final fields, set once by the subclass constructor and read directly by callers.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.selrerex.widget.CustomSwipeRefreshLayout;
import br.com.selrerex.widget.TypefaceAwareToolbar;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarListLayoutBinding  extends ViewDataBinding {

    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CustomSwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TypefaceAwareToolbar toolbar;
    @NonNull
    public final TextView titleView;

    /**
     * The subclass passes views it has already found in the inflated layout. Each one is stored as
     * given and the fields are final, so a binding's view references never change after
     * construction.
     */
    protected AppBarListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout
        , CoordinatorLayout coordinatorLayout
        , RecyclerView recyclerView
        , CustomSwipeRefreshLayout swipeRefresh
        , TypefaceAwareToolbar toolbar
        , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }


}
