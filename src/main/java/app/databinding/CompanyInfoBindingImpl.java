/*
 * Maps fragment_company_detail onto CompanyInfoBinding. A static table gives each id a slot from 1
 * to 8, mapBindings fills a nine-slot array with the ScrollView root at 0, and the constructor
 * reorders the slots into the superclass's parameter order. With no variables or observed fields,
 * binding reduces to one dirty bit set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.selrerex.android.R;

/**
 * Binds fragment_company_detail. It declares no variables; the fragment fills the views.
 */
public class CompanyInfoBindingImpl extends CompanyInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots follow this table, not the field order. For example, btn_directions is slot 2 but
        // the first constructor argument, so bindings[2] comes first below.
        sViewsWithIds.put(R.id.tv_address, 1);
        sViewsWithIds.put(R.id.btn_directions, 2);
        sViewsWithIds.put(R.id.obs_divider, 3);
        sViewsWithIds.put(R.id.tv_obs, 4);
        sViewsWithIds.put(R.id.services_divider, 5);
        sViewsWithIds.put(R.id.tv_services_title, 6);
        sViewsWithIds.put(R.id.tv_services, 7);
        sViewsWithIds.put(R.id.opening_hours_container, 8);
    }
    // views
    @NonNull
    private final ScrollView rootLayout;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CompanyInfoBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size: the root at 0 plus the eight ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CompanyInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[2]
                , (View) bindings[3]
                , (LinearLayout) bindings[8]
                , (View) bindings[5]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
        );
        this.rootLayout = (ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules executeBindings, so hasPendingBindings is true right
        // after construction.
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
            // Clearing to 0 is the whole rebind; hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }
}
