/*
 * Binds the app-bar list layout to its views without any data. The static table maps five view ids
 * to slots in the array that mapBindings fills, and the private constructor casts those slots into
 * the parent's fields. The dirty flag only records whether a pass is pending: invalidateAll sets
 * it and requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import br.com.selrerex.android.R;

public class AppBarListScreenBinding extends AppBarListLayoutBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Keys are view ids and values are slot indices in the bindings array. Slot 0 is taken by
        // the root view, which the constructor casts as the coordinator layout.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.app_bar_layout, 1);
        viewsWithIds.put(R.id.toolbar, 2);
        viewsWithIds.put(R.id.tv_title, 3);
        viewsWithIds.put(R.id.swipe_refresh, 4);
        viewsWithIds.put(R.id.recycler_view, 5);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces it with the single bit 0x1.
     */
    private long dirtyFlag = -1L;

    public AppBarListScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count: the root at 0 plus the five id-mapped views at 1 to 5. With
        // includes null, no nested layout bindings are created.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private AppBarListScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 tells the base class this binding observes no fields. Arguments follow the parent
        // constructor's order, not slot order: bindings[1] is the app bar and bindings[0] the root
        // coordinator layout.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (br.com.selrerex.widget.CustomSwipeRefreshLayout) bindings[4]
                , (br.com.selrerex.widget.TypefaceAwareToolbar) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        // Clears the tag mapBindings used to find the root view. setRootTag then links this
        // binding to root, and invalidateAll schedules the first pass once every field is set.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs the flag; hasPendingBindings only tests it against zero.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a pass only resets the flag, so hasPendingBindings
        // stays false until the next invalidateAll.
        synchronized (this) {
            dirtyFlag = 0;
        }
    }

}
