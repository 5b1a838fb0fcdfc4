/*
 * Binds the welcome content's two sign-in buttons by id once, at construction, and keeps nothing
 * else in sync. mapBindings fills a three-slot array, with the root at slot 0, and the constructor
 * casts each slot to its field. invalidateAll raises the dirty flags and schedules a rebind;
 * executeBindings only lowers them again, so hasPendingBindings is true between the two.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.selrerex.android.R;

/**
 * Binds the welcome content: the Google and the e-mail sign-in buttons. It declares no variables.
 */
public class IncludeWelcomeContentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The Google button goes to slot 1 and the e-mail button to slot 2. Slot 0 is the root,
        // hence the array size 3 below.
        sViewsWithIds.put(R.id.btn_google, 1);
        sViewsWithIds.put(R.id.btn_email, 2);
    }
    @NonNull
    public final Button emailButton;
    @NonNull
    public final Button googleButton;
    @NonNull
    private final LinearLayout rootView;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public IncludeWelcomeContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IncludeWelcomeContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing observable is watched, so onFieldChange always
        // answers false.
        super(bindingComponent, root, 0);
        this.emailButton = (Button) bindings[2];
        this.googleButton = (Button) bindings[1];
        this.rootView = (LinearLayout) bindings[0];
        // The root's tag is cleared and then replaced by this binding through setRootTag, so
        // DataBindingUtil can look the binding up from the view.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending; 0x1L is the only bit set here.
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
