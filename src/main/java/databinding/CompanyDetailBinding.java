package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import br.com.selrerex.widget.TypefaceAwareToolbar;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Base for the company detail screen: a toolbar with its title over the fragment container.
 */
public abstract class CompanyDetailBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final TypefaceAwareToolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;

    protected CompanyDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout
        , CoordinatorLayout coordinatorLayout
        , FrameLayout fragmentContainer
        , TypefaceAwareToolbar toolbar
        , TextView toolbarTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }
}
