/*
 * Base binding for a layout with a view pager above a bottom bar of two buttons. It keeps the
 * buttons, the root coordinator layout, the bottom container, a loading container, the toolbar and
 * the pager as final fields, assigned once in the constructor.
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

public abstract class MainPagerLayoutBinding  extends ViewDataBinding {

    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final LinearLayout bottomContainer;
    @NonNull
    public final FrameLayout loadingContainer;
    @NonNull
    public final TypefaceAwareToolbar toolbar;
    @NonNull
    public final NoTouchViewPager vpProfile;

    /**
     * Two parameters are stored under different names: frameContainer becomes loadingContainer and
     * viewPager becomes vpProfile, so callers reach those views only by the field names.
     */
    protected MainPagerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button primaryButton
        , Button secondaryButton
        , CoordinatorLayout coordinatorLayout
        , LinearLayout bottomContainer
        , FrameLayout frameContainer
        , TypefaceAwareToolbar toolbar
        , NoTouchViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.coordinatorLayout = coordinatorLayout;
        this.bottomContainer = bottomContainer;
        this.loadingContainer = frameContainer;
        this.toolbar = toolbar;
        this.vpProfile = viewPager;
    }


}
