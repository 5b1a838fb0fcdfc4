/*
 * Wires the company offer screen, which places the offer item layout inside a frame container. It
 * has no variables: bit 0x2 in its flags only marks a pending pass. invalidateAll,
 * hasPendingBindings and executeBindings each also forward to the nested offer item binding, so an
 * offer set on offerItem is bound when this screen's bindings run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import br.com.selrerex.android.R;

public class CompanyOfferScreenBinding extends CompanyOfferLayoutBinding {

    @Nullable
    private static final IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // 4 slots: root 0, the frame container 1, the included offer item 2 and the toolbar 3.
        // setIncludes places the include inside the view at slot 1.
        includes = new IncludedLayouts(4);
        includes.setIncludes(1, new String[]{"list_item_company_offer"}, new int[]{2}, new int[]{R.layout.list_item_company_offer});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 3);
    }

    private long dirtyFlags = -1L;
    @NonNull
    private final FrameLayout offerContainer;

    public CompanyOfferScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private CompanyOfferScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count, for the single included binding.
        super(bindingComponent, root, 1
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (OfferItemLayoutBinding) bindings[2]
                , (br.com.selrerex.widget.TypefaceAwareToolbar) bindings[3]
        );
        this.coordinatorLayout.setTag(null);
        // Links the offer item binding to this one so its rebind requests go through this binding.
        setContainedBinding(this.offerItem);
        // The frame container is not passed to the parent, so it is kept here from slot 1.
        this.offerContainer = (FrameLayout) bindings[1];
        this.offerContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is only compared against zero.
            dirtyFlags = 0x2L;
        }
        // Refreshing the screen also refreshes the offer item, so both run on the next pass.
        offerItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending offer change in the include keeps this screen reporting pending bindings.
        if (offerItem.hasPendingBindings()) {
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
        // Flushes the offer item in the same pass instead of leaving it to a separate rebind.
        executeBindingsOn(offerItem);
    }

}
