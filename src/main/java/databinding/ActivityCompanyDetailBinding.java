/*
 * Holds the views of activity_company_detail for its activity. The constructor maps the layout's
 * views into an array, hands the app bar, toolbar and title to CompanyDetailBinding, and requests
 * a first rebind. Since nothing is bound, executeBindings only clears the dirty flag that
 * invalidateAll set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.selrerex.android.R;
import br.com.selrerex.widget.TypefaceAwareToolbar;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Binds activity_company_detail. It declares no variables.
 */
public class ActivityCompanyDetailBinding extends CompanyDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets its slot in the array that mapBindings fills. Slot 0 is the root, hence the
        // size 5 passed below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.fragment_container, 4);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCompanyDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityCompanyDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1]
                , (TypefaceAwareToolbar) bindings[2]
                , (TextView) bindings[3]
        );
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding so the binding can be found from the view later.
        setRootTag(root);
        // The flag starts as all ones and invalidateAll sets it to 1, so hasPendingBindings stays
        // true until executeBindings sets it to 0.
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
