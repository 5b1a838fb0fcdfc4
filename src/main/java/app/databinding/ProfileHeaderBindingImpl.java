/*
 * Locates the views of a user header and hands them to the base class; it binds no data. Ten views
 * are found by id into slots 1 to 10, and the root FrameLayout sits in slot 0, kept here as
 * rootView. invalidateAll sets a single bit and executeBindings only clears it, so a rebind never
 * touches a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.selrerex.android.R;

/**
 * Binds the user header. It declares no variables.
 */
public class ProfileHeaderBindingImpl extends IncludeProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to the array slot the constructor reads back, from the avatar container at
        // 1 to the VIP text at 10. A slot changed here must be matched by the cast in the super
        // call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar_container, 1);
        sViewsWithIds.put(R.id.header_layout, 2);
        sViewsWithIds.put(R.id.input_name, 3);
        sViewsWithIds.put(R.id.iv_avatar, 4);
        sViewsWithIds.put(R.id.iv_background_avatar, 5);
        sViewsWithIds.put(R.id.iv_edit_photo, 6);
        sViewsWithIds.put(R.id.scrim, 7);
        sViewsWithIds.put(R.id.tv_email, 8);
        sViewsWithIds.put(R.id.tv_name, 9);
        sViewsWithIds.put(R.id.tv_vip, 10);
    }
    @NonNull
    private final FrameLayout rootView;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ProfileHeaderBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: one for the root plus the ten id-located views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ProfileHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (com.google.android.material.textfield.TextInputLayout) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.view.View) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
        );
        this.rootView = (FrameLayout) bindings[0];
        // Only the root's tag is cleared; the id-located views are passed on unchanged.
        this.rootView.setTag(null);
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
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so clearing the flag is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
