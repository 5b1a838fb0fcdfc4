/*
 * Base binding for the filter screen's layout. It exposes the clear and filter-now buttons, the
 * root coordinator layout, the order and flag containers, a loading container and the toolbar as
 * final fields, assigned once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import br.com.selrerex.widget.TypefaceAwareToolbar;

import com.google.android.material.appbar.AppBarLayout;

public abstract class FilterLayoutBinding  extends ViewDataBinding {

    @NonNull
    public final Button clearFiltersButton;
    @NonNull
    public final Button filterNowButton;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final LinearLayout flagContainer;
    @NonNull
    public final FrameLayout loadingContainer;
    @NonNull
    public final LinearLayout orderContainer;
    @NonNull
    public final TypefaceAwareToolbar toolbar;

    protected FilterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout
        , Button clearFiltersButton
        , Button filterNowButton
        , CoordinatorLayout coordinatorLayout
        , LinearLayout flagContainer
        , FrameLayout loadingContainer
        , LinearLayout orderContainer
        , TypefaceAwareToolbar toolbar
        , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearFiltersButton = clearFiltersButton;
        this.filterNowButton = filterNowButton;
        this.coordinatorLayout = coordinatorLayout;
        this.flagContainer = flagContainer;
        this.loadingContainer = loadingContainer;
        this.orderContainer = orderContainer;
        this.toolbar = toolbar;
    }


}
