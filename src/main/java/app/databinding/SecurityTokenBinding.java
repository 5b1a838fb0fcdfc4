/*
 * Extends ViewDataBinding directly and keeps its five views in its own public finals rather than
 * in a base class. The constructor locates four views by id and the coordinator root at slot 0,
 * then calls invalidateAll. After that a rebind only zeroes the flag, so nothing here writes to
 * the image, the code text or the progress view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.selrerex.android.R;
import br.com.selrerex.widget.TypefaceAwareToolbar;

/**
 * Binds activity_qrcode: the wallet's QR code image and its security code. No variables: a rebind
 * only clears the dirty flag.
 */
public class SecurityTokenBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 hold the toolbar, the QR image, the security code text and the progress
        // view, read back in that order by the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_qrcode, 2);
        sViewsWithIds.put(R.id.tv_security_code, 3);
        sViewsWithIds.put(R.id.progress, 4);
    }
    // views
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final TypefaceAwareToolbar toolbar;
    @NonNull
    public final ImageView qrCodeImage;
    @NonNull
    public final TextView securityCodeText;
    @NonNull
    public final View progress;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SecurityTokenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four id-located views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SecurityTokenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No views go to the superclass here; they are assigned to this class's own fields below.
        super(bindingComponent, root, 0);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // Only the root's tag is cleared; the views found by id are stored as they are.
        this.coordinatorLayout.setTag(null);
        this.toolbar = (TypefaceAwareToolbar) bindings[1];
        this.qrCodeImage = (ImageView) bindings[2];
        this.securityCodeText = (TextView) bindings[3];
        this.progress = (View) bindings[4];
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
        // Accepts every id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
