/*
 * Wires the company list screen, whose layout embeds two included layouts with their own bindings:
 * a bottom navigation bar and an empty-state layout. It binds no data of its own. invalidateAll,
 * hasPendingBindings and executeBindings each handle this binding's flag and then forward to both
 * child bindings, so refreshing or flushing the screen also refreshes or flushes the includes. The
 * static tables tell mapBindings where to place the includes and the four id-mapped views in the
 * 8-slot array.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import br.com.selrerex.android.R;

public class CompanyListScreenBinding extends CompanyListLayoutBinding {

    @Nullable
    private static final IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // The size 8 matches the slot count. In each setIncludes, the first argument is the slot
        // of the view holding the include (root 0, scroll view 1), and the int arrays give the
        // include's own slot and layout resource.
        includes = new IncludedLayouts(8);
        includes.setIncludes(0, new String[]{"include_bottom_navigation"}, new int[]{3}, new int[]{R.layout.include_bottom_navigation});
        includes.setIncludes(1, new String[]{"include_company_list_empty_state"}, new int[]{2}, new int[]{R.layout.include_company_list_empty_state});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.app_bar_layout, 4);
        viewsWithIds.put(R.id.toolbar, 5);
        viewsWithIds.put(R.id.swipe_refresh, 6);
        viewsWithIds.put(R.id.recycler_view, 7);
    }

    private long dirtyFlags = -1L;

    public CompanyListScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private CompanyListScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count, one per included binding. Slot 2 holds the empty-state
        // include's binding and slot 3 the navigation binding.
        super(bindingComponent, root, 2
                , (com.google.android.material.appbar.AppBarLayout) bindings[4]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (android.widget.ScrollView) bindings[1]
                , (AbstractImageButtonBinding) bindings[2]
                , (BottomNavLayoutBinding) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (br.com.selrerex.widget.CustomSwipeRefreshLayout) bindings[6]
                , (br.com.selrerex.widget.TypefaceAwareToolbar) bindings[5]
        );
        // Clears the tags mapBindings used to find the root and the empty-state scroll view.
        this.coordinatorLayout.setTag(null);
        this.emptyState.setTag(null);
        // Registers each include's binding as contained in this one, so a rebind requested by a
        // child is routed through this binding.
        setContainedBinding(this.layoutLocationRequest);
        setContainedBinding(this.incNavigation);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is only ever compared against zero.
            dirtyFlags = 4;
        }
        // Cascades the refresh to both includes; a single requestRebind then schedules a pass for
        // the whole tree.
        layoutLocationRequest.invalidateAll();
        incNavigation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending here, even when this binding's own flag
        // is clear.
        if (layoutLocationRequest.hasPendingBindings()) {
            return true;
        }
        if (incNavigation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs each child's pending bindings within this pass rather than waiting for their own
        // scheduled rebinds.
        executeBindingsOn(layoutLocationRequest);
        executeBindingsOn(incNavigation);
    }

}
