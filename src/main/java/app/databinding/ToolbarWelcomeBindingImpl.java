/*
 * Binds a screen whose content comes from an included layout with its own binding. This binding
 * holds no data itself. It forwards invalidation, pending checks and rebind passes to the nested
 * binding, so the child is refreshed together with the parent.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.selrerex.android.R;

import databinding.IncludeWelcomeContentBinding;

/**
 * Binds the welcome screen and its included content. It declares no variables.
 */
public class ToolbarWelcomeBindingImpl extends ToolbarWelcomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots. The include sits inside the root view at slot 0 and its binding is placed in
        // slot 2. The toolbar and loading container are found by id into slots 1 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0
            , new String[] {"include_welcome_content"}
            , new int[] {2}
            , new int[] {R.layout.include_welcome_content});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.loading_container, 3);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ToolbarWelcomeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ToolbarWelcomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of observed local fields is 1 here, and slot 2 is cast to the nested binding
        // rather than to a view.
        super(bindingComponent, root, 1
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (android.widget.FrameLayout) bindings[3]
                , (br.com.selrerex.widget.TypefaceAwareToolbar) bindings[1]
                , (IncludeWelcomeContentBinding) bindings[2]
        );
        this.coordinatorLayout.setTag(null);
        // Registers the nested binding as contained in this one. It needs welcomeContent, which
        // the base constructor has already stored.
        setContainedBinding(this.welcomeContent);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so the next pass redraws both.
        welcomeContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The lock is released before the child is asked, so the two bindings' locks are never
        // held together. The child's answer counts only when this binding has nothing pending.
        return welcomeContent.hasPendingBindings();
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
        // Runs the child's pending bindings in the same pass, after this binding's flag is
        // cleared.
        executeBindingsOn(welcomeContent);
    }
}
