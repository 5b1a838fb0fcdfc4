/*
 * Holds the view references for one company's offer screen so callers reach them without lookups;
 * it declares no variables. A subclass maps the views from the inflated layout and passes them in.
 * Several parameters share a type, so their order in that call decides which view lands in which
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.selrerex.widget.CustomSwipeRefreshLayout;
import br.com.selrerex.widget.ForegroundImageView;
import br.com.selrerex.widget.TypefaceAwareToolbar;

import com.google.android.material.appbar.AppBarLayout;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

/**
 * Base for the offer list screen of one company.
 */
public abstract class CompanyHomeBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;
    /**
     * Comes from the multiline collapsing-toolbar library, so its type differs from the Material
     * class of the same name.
     */
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final ForegroundImageView ivCompanyImage;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * This is the app's own CustomSwipeRefreshLayout from its widget package, not the stock
     * androidx class.
     */
    @NonNull
    public final CustomSwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TypefaceAwareToolbar toolbar;
    @NonNull
    public final TextView tvBanner;

    protected CompanyHomeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout
        , CollapsingToolbarLayout collapsingToolbar
        , CoordinatorLayout coordinatorLayout
        , ForegroundImageView ivCompanyImage
        , RecyclerView recyclerView
        , CustomSwipeRefreshLayout swipeRefresh
        , TypefaceAwareToolbar toolbar
        , TextView tvBanner
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.ivCompanyImage = ivCompanyImage;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.tvBanner = tvBanner;
    }
}
