/*
 * Gives typed access to the company detail layout's app bar, toolbar and title view. A subclass
 * finds these views in the inflated layout and passes them to the constructor. The constructor
 * forwards the binding component, root and local field count to ViewDataBinding unchanged and
 * keeps each view in a final field.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
    public final TypefaceAwareToolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;

    protected CompanyDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout
        , TypefaceAwareToolbar toolbar
        , TextView toolbarTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }
}
