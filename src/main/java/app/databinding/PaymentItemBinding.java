/*
 * Fills one wallet row from a single Payment: texts for product, quantity, company name, time and
 * state, a distance label on a button, and two helper adapters that receive the whole Payment.
 * setPayment stores the object, sets bit 0x1 under the lock and requests a rebind, while
 * invalidateAll sets 0x2 instead. executeBindings refreshes every view whenever either bit is
 * present, so there is never a partial update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.selrerex.android.R;
import br.com.selrerex.data.model.Company;
import br.com.selrerex.data.model.Payment;

/**
 * Binds a wallet payment row: product, quantity, station, time, state, and the distance on the
 * button inside the map container.
 */
public class PaymentItemBinding extends PaymentLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The map container is found by its id and placed in slot 6 of the array, where the
        // constructor passes it to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map_container, 6);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView productNameText;
    @NonNull
    private final TextView quantityLabel;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView timeText;
    @NonNull
    private final TextView stateText;
    @NonNull
    private final Button distanceButton;
    // bit 0x1: payment, bit 0x2: everything invalidated
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PaymentItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0, the bound views at 1 to 5 and at 7, and the id-located map
        // container at 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PaymentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The button in slot 7 goes both to the base class and to the private distanceButton field
        // below, so both names refer to the same view.
        super(bindingComponent, root, 0
                , (Button) bindings[7]
                , (FrameLayout) bindings[6]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.productNameText = (TextView) bindings[1];
        this.productNameText.setTag(null);
        this.quantityLabel = (TextView) bindings[2];
        this.quantityLabel.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.timeText = (TextView) bindings[4];
        this.timeText.setTag(null);
        this.stateText = (TextView) bindings[5];
        this.stateText.setTag(null);
        this.distanceButton = (Button) bindings[7];
        this.distanceButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits, because 0x2 alone satisfies the single 0x3 check in
                // executeBindings.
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
        // Id 3 is the only recognised variable; any other id returns false and changes nothing.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared together under the lock. A setPayment that arrives during
            // this pass marks a new bit and triggers one more pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Payment payment = this.payment;
        Company paymentCompany = null;
        String paymentProductName = null;
        String paymentQuantityLabel = null;
        String paymentCompanyName = null;
        String paymentTime = null;
        String paymentStateName = null;
        Integer paymentDistanceInMeters = null;

        // With a null payment every local stays null. All five texts are then cleared, and the
        // helpers get null for both the payment and the distance.
        if ((dirtyFlags & 0x3L) != 0) {
            if (payment != null) {
                paymentProductName = payment.getProductName();
                paymentQuantityLabel = payment.getQuantityLabel();
                paymentTime = payment.getTime();
                paymentStateName = payment.getStateName();
                paymentDistanceInMeters = payment.getDistanceInMeters();
                paymentCompany = payment.getCompany();
            }
            // The company name is read only when the payment gave a company. A payment without one
            // still fills the other views and clears the name.
            if (paymentCompany != null) {
                paymentCompanyName = paymentCompany.getName();
            }
            TextViewBindingAdapter.setText(this.productNameText, paymentProductName);
            TextViewBindingAdapter.setText(this.quantityLabel, paymentQuantityLabel);
            TextViewBindingAdapter.setText(this.nameText, paymentCompanyName);
            TextViewBindingAdapter.setText(this.timeText, paymentTime);
            // The helper runs after setText on the same view, so any change it makes is applied on
            // top of the new text.
            app.util.BindingAdapters.setPaymentColor(this.timeText, payment);
            TextViewBindingAdapter.setText(this.stateText, paymentStateName);
            app.util.BindingAdapters.setPaymentStatus(this.stateText, payment);
            app.util.BindingAdapters.setDistanceText(this.distanceButton, paymentDistanceInMeters);
        }
    }
}
