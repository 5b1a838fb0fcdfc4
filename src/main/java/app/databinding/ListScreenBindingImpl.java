/*
 * Concrete binding for the list screen. mapBindings fills a seven-slot array with the
 * CoordinatorLayout root at slot 0 and six id-mapped views at slots 1 to 6, and the private
 * constructor casts them and passes them to the base class. The root is reached through the base
 * field rootLayout instead of a field of its own. No variables are declared, so rebinding only
 * resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.selrerex.android.R;

public class ListScreenBindingImpl extends ListScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.et_address, 4);
        sViewsWithIds.put(R.id.swipe_refresh, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ListScreenBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order: app bar slot 1, root slot
        // 0, search input slot 4, list slot 6, refresh layout slot 5, toolbar slot 2, title slot
        // 3.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (br.com.selrerex.widget.CustomTextInputEditText) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (br.com.selrerex.widget.CustomSwipeRefreshLayout) bindings[5]
                , (br.com.selrerex.widget.TypefaceAwareToolbar) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        // Runs after super has stored the root in rootLayout, so the field is set here. It clears
        // the root's binding tag before setRootTag records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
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
    }
}
