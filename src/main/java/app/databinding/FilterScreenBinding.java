/*
 * Binds the filter screen's layout to its views without any data. A static table maps eight view
 * ids to slots 1 to 8 of the array mapBindings fills, with the root at slot 0, and the constructor
 * casts those slots into the parent's fields. A single flag tracks whether a pass is pending:
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import br.com.selrerex.android.R;

public class FilterScreenBinding extends FilterLayoutBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Values are slot indices; each id must match a view in the layout, or its slot stays null
        // and the cast passes null to a @NonNull field.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.app_bar_layout, 1);
        viewsWithIds.put(R.id.toolbar, 2);
        viewsWithIds.put(R.id.tv_title, 3);
        viewsWithIds.put(R.id.order_container, 4);
        viewsWithIds.put(R.id.flag_container, 5);
        viewsWithIds.put(R.id.btn_filter_now, 6);
        viewsWithIds.put(R.id.btn_clear_filters, 7);
        viewsWithIds.put(R.id.loading_container, 8);
    }

    /**
     * -1 keeps hasPendingBindings true until the constructor's invalidateAll sets the flag to 0x1.
     */
    private long dirtyFlag = -1L;

    public FilterScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus the eight id-mapped views; there are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private FilterScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, since nothing is observed. Argument order follows the parent
        // constructor, not slots: the clear-filters button is slot 7 and filter-now slot 6, so the
        // two Button casts must stay in this order.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (android.widget.Button) bindings[7]
                , (android.widget.Button) bindings[6]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.FrameLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[4]
                , (br.com.selrerex.widget.TypefaceAwareToolbar) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        // Clears the root's binding tag, then links this binding to root before scheduling the
        // first pass.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs; any nonzero value means a pass is pending.
            dirtyFlag = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlag != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored, and any variable id is reported as accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a pass only resets the flag.
        synchronized (this) {
            dirtyFlag = 0;
        }
    }

}
