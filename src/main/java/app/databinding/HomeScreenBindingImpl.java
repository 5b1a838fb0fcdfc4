/*
 * Concrete binding for a CoordinatorLayout screen that embeds four included layouts alongside an
 * app bar, toolbar, scroll view and loading container. Static tables tell mapBindings which slots
 * hold child bindings and which hold plain views. The private constructor passes all ten slots to
 * the base class and registers the four children as contained bindings. invalidateAll,
 * hasPendingBindings and executeBindings each fan out to the children, so the parent is pending
 * whenever any child is, and rebinding the parent rebinds them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.selrerex.android.R;

public class HomeScreenBindingImpl extends HomeScreenBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Includes under slot 0, the root, go to slots 2 and 5, and those under slot 1, the
        // content LinearLayout, go to slots 3 and 4. mapBindings places a child binding object in
        // each of these slots, which is why the constructor casts them to binding types rather
        // than views.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0
            , new String[] {"include_empty_user", "include_bottom_navigation"}
            , new int[] {2, 5}
            , new int[] {br.com.selrerex.android.R.layout.include_empty_user
                , br.com.selrerex.android.R.layout.include_bottom_navigation});
        sIncludes.setIncludes(1
            , new String[] {"include_user_header", "include_settings_content"}
            , new int[] {3, 4}
            , new int[] {br.com.selrerex.android.R.layout.include_user_header
                , br.com.selrerex.android.R.layout.include_settings_content});
        // Plain views found by id take the remaining slots 6 to 9, so all ten slots counted above
        // are filled.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 6);
        sViewsWithIds.put(R.id.app_bar_layout, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.loading_container, 9);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HomeScreenBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private HomeScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (com.google.android.material.appbar.AppBarLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[1]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (app.databinding.MenuBaseBinding) bindings[4]
                , (app.databinding.IncludeProfileBinding) bindings[3]
                , (app.databinding.BottomNavLayoutBinding) bindings[5]
                , (app.databinding.CompleteButtonBinding) bindings[2]
                , (android.widget.FrameLayout) bindings[9]
                , (android.widget.ScrollView) bindings[6]
                , (br.com.selrerex.widget.TypefaceAwareToolbar) bindings[8]
        );
        this.coordinatorLayout.setTag(null);
        this.contentContainer.setTag(null);
        // Makes this binding the container of each child, so the children's rebind requests are
        // routed through it and their pending work runs from executeBindings below.
        setContainedBinding(this.bottomNavBinding);
        setContainedBinding(this.profileBinding);
        setContainedBinding(this.emptyStateBinding);
        setContainedBinding(this.menuBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x10 is set here. executeBindings clears all bits, whichever one was
                // set.
                mDirtyFlags = 0x10L;
        }
        menuBinding.invalidateAll();
        profileBinding.invalidateAll();
        bottomNavBinding.invalidateAll();
        emptyStateBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flag first and then each child in turn, returning true at the first
            // one with pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (menuBinding.hasPendingBindings()) {
            return true;
        }
        if (profileBinding.hasPendingBindings()) {
            return true;
        }
        if (bottomNavBinding.hasPendingBindings()) {
            return true;
        }
        if (emptyStateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(menuBinding);
        executeBindingsOn(profileBinding);
        executeBindingsOn(bottomNavBinding);
        executeBindingsOn(emptyStateBinding);
    }
}
