/*
 * Gives a wallet screen typed, non-null references to the views of its layout, so code reaches
 * them as fields instead of looking them up. The class is abstract with a protected constructor,
 * so a concrete subclass passes every view in once and the final fields never change afterwards.
 * The buy button and the bottom navigation come as bindings of their own, so their inner views are
 * reached one level down.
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
 * Base for the wallet screen: the payments list, the empty state with its buy button, and the
 * bottom navigation.
 */
public abstract class WalletBaseBinding extends ViewDataBinding {

    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final BuyButtonBinding buyButtonBinding;
    @NonNull
    public final BottomNavLayoutBinding bottomNavigationBinding;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CustomSwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TypefaceAwareToolbar toolbar;

    protected WalletBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout
        , CoordinatorLayout coordinatorLayout
        , ScrollView scrollView
        , BuyButtonBinding buyButtonBinding
        , BottomNavLayoutBinding bottomNavigationBinding
        , RecyclerView recyclerView
        , CustomSwipeRefreshLayout swipeRefresh
        , TypefaceAwareToolbar toolbar
    ) {
        // Java runs the superclass constructor first: ViewDataBinding gets the root view and the
        // binding component, and only then are the view fields set.
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.scrollView = scrollView;
        this.buyButtonBinding = buyButtonBinding;
        this.bottomNavigationBinding = bottomNavigationBinding;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }
}
