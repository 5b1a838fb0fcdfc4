/*
 * Concrete binding for the fuel quantity layout with a FlexboxLayout root. The public constructor
 * asks mapBindings for an eight-slot array, with slot 0 holding the root and slots 1 to 7 filled
 * from the id table. The private constructor casts each slot to its view type and passes them to
 * the base class. No variables or observed fields exist, so a rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.selrerex.android.R;

public class FuelQuantityBindingImpl extends FuelQuantityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot order differs from constructor argument order. For example, the edit text at slot 5
        // is passed first and the TextInputLayout at slot 4 is passed fourth, so the casts below
        // must stay in step with this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_payment_type, 1);
        sViewsWithIds.put(R.id.tv_offer_price, 2);
        sViewsWithIds.put(R.id.ib_minus, 3);
        sViewsWithIds.put(R.id.input_fuel_quantity, 4);
        sViewsWithIds.put(R.id.et_fuel_quantity, 5);
        sViewsWithIds.put(R.id.ib_plus, 6);
        sViewsWithIds.put(R.id.tv_max_liters, 7);
    }
    // views
    @NonNull
    private final com.google.android.flexbox.FlexboxLayout rootLayout;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FuelQuantityBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 counts the root plus the seven id-mapped views. It must stay one above the highest
        // slot in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FuelQuantityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (br.com.selrerex.widget.CustomTextInputEditText) bindings[5]
                , (android.widget.ImageButton) bindings[3]
                , (android.widget.ImageButton) bindings[6]
                , (com.google.android.material.textfield.TextInputLayout) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[7]
        );
        this.rootLayout = (com.google.android.flexbox.FlexboxLayout) bindings[0];
        this.rootLayout.setTag(null);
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
