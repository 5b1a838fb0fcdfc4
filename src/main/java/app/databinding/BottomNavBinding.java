/*
 * Binds a layout whose root view is the bottom navigation bar itself, so mapBindings builds a
 * one-slot array and needs no id table. Construction calls invalidateAll, which sets one dirty bit
 * and schedules a rebind. executeBindings then only clears that bit, because there is no variable
 * to copy into views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binds include_bottom_navigation, whose root is the BottomNavigationView. No variables.
 */
public class BottomNavBinding extends BottomNavLayoutBinding {

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 1. Any non-zero
     * value makes hasPendingBindings report true, until executeBindings resets it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BottomNavBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private BottomNavBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is always the root, here the BottomNavigationView itself, and it is handed up as
        // the bottomNavigation field.
        super(bindingComponent, root, 0, (BottomNavigationView) bindings[0]);
        this.bottomNavigation.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
