/*
 * Wraps a layout made of one TutorialView. It binds no data, so invalidateAll sets one flag and
 * executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.selrerex.widget.TutorialView;

/**
 * Binds activity_offer_purchase_tutorial, whose root is the TutorialView. It declares no
 * variables.
 */
public class TutorialViewBindingImpl extends TutorialViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public TutorialViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, holding the root, which is the tutorial view itself.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private TutorialViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TutorialView) bindings[0]
        );
        // The base constructor stored the root as tutorialView, so its tag is cleared through that
        // field.
        this.tutorialView.setTag(null);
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
        // No variables exist, so any id is accepted and the value is dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroing the flag makes hasPendingBindings report false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
