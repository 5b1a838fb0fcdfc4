/*
 * Binds the profile input page's views by id once, at construction, and then has nothing to keep
 * in sync. mapBindings walks the root and fills a five-slot array: slot 0 is the root and slots 1
 * to 4 are the views listed in sViewsWithIds. The constructor casts each slot to its field. The
 * dirty flags only record whether a rebind is pending: invalidateAll raises them and schedules a
 * rebind, and executeBindings lowers them without touching any view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.selrerex.android.R;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds one profile input page: a title, a subtitle and one text field. It declares no variables.
 */
public class FragmentProfileBinding extends ViewDataBinding {

    /**
     * With no included layouts, mapBindings creates no nested bindings for this page.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each view id maps to its slot in the bindings array. The size 5 passed to mapBindings
        // covers these four views plus the root at slot 0.
        sViewsWithIds.put(R.id.tv_hint, 1);
        sViewsWithIds.put(R.id.tv_subtitle, 2);
        sViewsWithIds.put(R.id.input_layout, 3);
        sViewsWithIds.put(R.id.input_edit, 4);
    }
    @NonNull
    public final EditText inputEdit;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    private final ScrollView rootView;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because no observable value is watched, which is also why
        // onFieldChange never reports a change.
        super(bindingComponent, root, 0);
        this.inputEdit = (EditText) bindings[4];
        this.inputLayout = (TextInputLayout) bindings[3];
        this.tvHint = (TextView) bindings[1];
        this.tvSubtitle = (TextView) bindings[2];
        this.rootView = (ScrollView) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root, so
        // DataBindingUtil.getBinding can find it from the view.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // hasPendingBindings reports true from here until executeBindings resets the flags
                // to 0.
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
