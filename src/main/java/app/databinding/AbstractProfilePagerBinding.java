/*
 * Data-binding base for the login pager screen that gives code final, non-null references to its
 * views, each set once by a concrete subclass from the inflated layout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import br.com.selrerex.widget.NoTouchViewPager;
import br.com.selrerex.widget.TypefaceAwareToolbar;

/**
 * Base for the login pager screen: toolbar, pager, the two step buttons, the page dots and the
 * loading container.
 */
public abstract class AbstractProfilePagerBinding extends ViewDataBinding {

    @NonNull
    public final Button backButton;
    @NonNull
    public final Button continueButton;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final LinearLayout indicatorsContainer;
    @NonNull
    public final FrameLayout loadingContainer;
    @NonNull
    public final TypefaceAwareToolbar toolbar;
    /**
     * Typed as NoTouchViewPager, so code can use that widget's own methods on this view without
     * casting.
     */
    @NonNull
    public final NoTouchViewPager viewPager;

    /**
     * Arguments follow the field order, which is alphabetical by name. backButton and
     * continueButton are both Buttons, so swapping them still compiles but puts each button in the
     * other's field.
     */
    protected AbstractProfilePagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button backButton
        , Button continueButton
        , CoordinatorLayout coordinator
        , LinearLayout indicatorsContainer
        , FrameLayout loadingContainer
        , TypefaceAwareToolbar toolbar
        , NoTouchViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.continueButton = continueButton;
        this.coordinator = coordinator;
        this.indicatorsContainer = indicatorsContainer;
        this.loadingContainer = loadingContainer;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
