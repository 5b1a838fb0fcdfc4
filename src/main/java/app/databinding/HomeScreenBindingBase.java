/*
 * Holds the settings screen's views along with the bindings of its four included layouts, so
 * callers reach each include through its own typed binding. A subclass maps the layout and passes
 * everything to the constructor, which stores the references and does nothing else.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import br.com.selrerex.widget.TypefaceAwareToolbar;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Base for the settings screen. The four included layouts appear as their own bindings.
 */
public abstract class HomeScreenBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final MenuBaseBinding menuBinding;
    /**
     * Typed as IncludeProfileBinding, so the header's avatar, name, e-mail and VIP views are
     * reached through this field.
     */
    @NonNull
    public final IncludeProfileBinding profileBinding;
    /**
     * Uses the same BottomNavLayoutBinding base as the company list's navigation include, so a
     * BottomNavBinding can be passed here too.
     */
    @NonNull
    public final BottomNavLayoutBinding bottomNavBinding;
    @NonNull
    public final CompleteButtonBinding emptyStateBinding;
    @NonNull
    public final FrameLayout loadingContainer;
    /**
     * The ScrollView and the loading container are separate fields; nothing in this class switches
     * between them.
     */
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TypefaceAwareToolbar toolbar;

    protected HomeScreenBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout
        , LinearLayout contentContainer
        , CoordinatorLayout coordinatorLayout
        , MenuBaseBinding menuBinding
        , IncludeProfileBinding profileBinding
        , BottomNavLayoutBinding bottomNavBinding
        , CompleteButtonBinding emptyStateBinding
        , FrameLayout loadingContainer
        , ScrollView scrollView
        , TypefaceAwareToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentContainer = contentContainer;
        this.coordinatorLayout = coordinatorLayout;
        this.menuBinding = menuBinding;
        this.profileBinding = profileBinding;
        this.bottomNavBinding = bottomNavBinding;
        this.emptyStateBinding = emptyStateBinding;
        this.loadingContainer = loadingContainer;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }
}
