/*
 * Holds the views of activity_place_name for its activity. The constructor maps the views into an
 * array, hands the toolbar, title, input layout, edit text and button to PlaceNameBinding, tags
 * the root with this binding, and requests a first rebind. With nothing bound, the dirty flag only
 * tracks whether that rebind has run.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.selrerex.android.R;
import br.com.selrerex.widget.TypefaceAwareToolbar;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds activity_place_name. No variables: a rebind only clears the dirty flag.
 */
public class ActivityPlaceNameBinding extends PlaceNameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The ids take slots 1 to 5 in the mapBindings array, and slot 0 is the root, so the array
        // holds 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.input_name, 3);
        sViewsWithIds.put(R.id.et_name, 4);
        sViewsWithIds.put(R.id.btn_save, 5);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityPlaceNameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPlaceNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TypefaceAwareToolbar) bindings[1]
                , (TextView) bindings[2]
                , (TextInputLayout) bindings[3]
                , (EditText) bindings[4]
                , (Button) bindings[5]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // hasPendingBindings reads true from the all-ones start, through this invalidateAll, until
        // executeBindings zeroes the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending; 1 is simply the one bit in use.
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
