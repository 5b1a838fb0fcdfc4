/*
 * Binds one Payment to a LinearLayout of seven text views and a map container. setPayment stores
 * the payment and sets dirty bit 0x1, and invalidateAll sets bit 0x2. Either bit makes
 * executeBindings read the payment and its company and push the values through
 * TextViewBindingAdapter and two app binding adapters. executeBindings reads whichever payment is
 * set at the moment it runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.selrerex.android.R;
import br.com.selrerex.data.model.Company;
import br.com.selrerex.data.model.Payment;

public class PaymentBindingImpl extends PaymentBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the map container is found by id, at slot 8. Slots 1 to 7 hold views that carry
        // binding expressions, which mapBindings finds by their binding tags.
        sViewsWithIds.put(R.id.map_container, 8);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView quantityLabel;
    @NonNull
    private final TextView timeStatusText;
    @NonNull
    private final TextView productNameText;
    @NonNull
    private final TextView timeText;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView addressText;
    @NonNull
    private final TextView distanceText;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PaymentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[8]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.quantityLabel = (TextView) bindings[1];
        this.quantityLabel.setTag(null);
        this.timeStatusText = (TextView) bindings[2];
        this.timeStatusText.setTag(null);
        this.productNameText = (TextView) bindings[3];
        this.productNameText.setTag(null);
        this.timeText = (TextView) bindings[4];
        this.timeText.setTag(null);
        this.nameText = (TextView) bindings[5];
        this.nameText.setTag(null);
        this.addressText = (TextView) bindings[6];
        this.addressText.setTag(null);
        this.distanceText = (TextView) bindings[7];
        this.distanceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is one of the two bits tested by the 0x3 mask in executeBindings.
                // Setting it forces every text view to be rewritten even if no payment was ever
                // set.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unlike the bindings without variables, this returns false for any id other than 3. A
        // non-Payment value for id 3 fails the cast with ClassCastException.
        boolean variableSet = true;
        // 3 is the id of the payment variable
        if (3 == variableId) {
            setPayment((Payment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPayment(@Nullable Payment payment) {
        // Null is accepted and makes executeBindings pass null to every view. Bit 0x1 marks the
        // payment as changed, notifyPropertyChanged reports property 3, and requestRebind
        // schedules the rebind.
        this.payment = payment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock. A setPayment that arrives while this method
        // runs therefore sets a fresh bit and schedules another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Company paymentCompany = null;
        java.lang.Integer paymentDistanceInMeters = null;
        java.lang.String paymentQuantityLabel = null;
        br.com.selrerex.data.model.Payment payment = this.payment;
        java.lang.String paymentProductName = null;
        java.lang.String paymentCompanyShortAddress = null;
        java.lang.String paymentTime = null;
        java.lang.String paymentCompanyName = null;
        java.lang.String paymentTimeStatus = null;

        // Example: after setPayment alone, dirtyFlags is 0x1 and 0x1 & 0x3 is 1; after
        // invalidateAll alone, it is 0x2 and 0x2 & 0x3 is 2. Both results are nonzero, so both
        // cases read and rebind everything.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null payment every local stays null, including the company, so the
                // company check below is skipped too.
                if (payment != null) {
                    // read payment.productName
                    paymentProductName = payment.getProductName();
                    // read payment.timeStatus
                    paymentTimeStatus = payment.getTimeStatus();
                    // read payment.distanceInMeters
                    paymentDistanceInMeters = payment.getDistanceInMeters();
                    // read payment.time
                    paymentTime = payment.getTime();
                    // read payment.quantityLabel
                    paymentQuantityLabel = payment.getQuantityLabel();
                    // read payment.company
                    paymentCompany = payment.getCompany();
                }


                // A null company leaves the name and short address null while the other values
                // still bind.
                if (paymentCompany != null) {
                    // read payment.company.shortAddress
                    paymentCompanyShortAddress = paymentCompany.getShortAddress();
                    // read payment.company.name
                    paymentCompanyName = paymentCompany.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quantityLabel, paymentQuantityLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeStatusText, paymentTimeStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productNameText, paymentProductName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, paymentTime);
            app.util.BindingAdapters.setPaymentColor(this.timeText, payment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, paymentCompanyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, paymentCompanyShortAddress);
            // The distance arrives as a boxed Integer, which is null when the payment is null.
            app.util.BindingAdapters.setDistanceText(this.distanceText, paymentDistanceInMeters);
        }
    }
}
