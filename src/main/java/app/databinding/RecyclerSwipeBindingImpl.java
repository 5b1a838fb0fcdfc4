/*
 * Finds the coordinator root and four views by id and gives them to the base class in its
 * parameter order. invalidateAll sets one bit and requests a rebind. executeBindings only zeroes
 * that bit, which is all hasPendingBindings looks at.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.selrerex.android.R;

/**
 * Binds activity_payment_detail. No variables: a rebind only clears the dirty flag.
 */
public class RecyclerSwipeBindingImpl extends RecyclerSwipeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 hold the app bar, toolbar, swipe container and list. The super call must
        // read the same slots, so both places change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.swipe_refresh, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RecyclerSwipeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 and the four id-located views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RecyclerSwipeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (br.com.selrerex.widget.CustomSwipeRefreshLayout) bindings[3]
                , (br.com.selrerex.widget.TypefaceAwareToolbar) bindings[2]
        );
        // The root came back from the base class as coordinatorLayout, and only its tag is
        // cleared.
        this.coordinatorLayout.setTag(null);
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
        // Any id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroing the flag completes the pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
