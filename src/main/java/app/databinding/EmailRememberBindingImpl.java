/*
 * Maps the e-mail page onto EmailRememberBinding. input_email, et_email and btn_remember_email go
 * to slots 1 to 3, and mapBindings fills a four-slot array with the ScrollView root at 0. The
 * constructor passes the slots up as edit text, input layout and button. With no variables,
 * binding is one dirty bit that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.selrerex.android.R;

/**
 * Binds the e-mail page. It declares no variables.
 */
public class EmailRememberBindingImpl extends EmailRememberBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_email, 1);
        // The edit text is slot 2 and its layout is slot 1, yet the superclass takes the edit text
        // first, hence bindings[2] before bindings[1] below.
        sViewsWithIds.put(R.id.et_email, 2);
        sViewsWithIds.put(R.id.btn_remember_email, 3);
    }
    @NonNull
    private final ScrollView rootView;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public EmailRememberBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EmailRememberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (br.com.selrerex.widget.CustomTextInputEditText) bindings[2]
                , (com.google.android.material.textfield.TextInputLayout) bindings[1]
                , (android.widget.Button) bindings[3]
        );
        // The root is kept privately; clearing its tag and then calling setRootTag lets this
        // binding be found from the root view.
        this.rootView = (ScrollView) bindings[0];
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
