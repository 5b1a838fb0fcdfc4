/*
 * Maps the contact-fields layout: input_cell_phone and input_cpf go to slots 1 and 2, and the
 * LinearLayout root to slot 0. The constructor passes slots 1 and 2 up as cellPhoneInput and
 * cpfInput. The binding has no variables, so a rebind only resets the dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.selrerex.android.R;

/**
 * Binds the user's contact fields. It declares no variables.
 */
public class CellPhoneCpfBindingImpl extends CellPhoneCpfBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The slot numbers here must agree with the casts in the private constructor, and the 3
        // given to mapBindings is the highest slot plus one. A new id needs all three places
        // updated.
        sViewsWithIds.put(R.id.input_cell_phone, 1);
        sViewsWithIds.put(R.id.input_cpf, 2);
    }
    @NonNull
    private final LinearLayout rootView;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CellPhoneCpfBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CellPhoneCpfBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.textfield.TextInputLayout) bindings[1]
                , (com.google.android.material.textfield.TextInputLayout) bindings[2]
        );
        // The root is kept privately and its tag is cleared before setRootTag records this binding
        // on the view passed in.
        this.rootView = (LinearLayout) bindings[0];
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
