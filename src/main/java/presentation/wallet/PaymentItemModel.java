/*
 * Wraps one Payment as a data-bound list item and turns clicks on it into calls to the two
 * listeners given at construction. bind runs the base binding, then registers this object as the
 * click listener on the binding's container and on its root view. onClick picks the listener by
 * the clicked view's id: the map_container id sends only the payment to mapClickListener, and any
 * other view sends the payment and that view to clickListener.
 */
package presentation.wallet;

import android.view.View;
import android.widget.FrameLayout;

import br.com.selrerex.android.R;
import br.com.selrerex.data.model.Payment;

import app.databinding.PaymentLayoutBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.widgets.BindingHolder;
import app.widgets.BindingModel;

public final class PaymentItemModel extends BindingModel<Payment, PaymentLayoutBinding> implements View.OnClickListener {
    private final Function2<Payment, View, Unit> clickListener;
    private final Function1<Payment, Unit> mapClickListener;

    public PaymentItemModel(Payment payment, Function2<? super Payment, ? super View, Unit> clickListener, Function1<? super Payment, Unit> mapClickListener) {
        super(payment);
        this.clickListener = (Function2<Payment, View, Unit>) clickListener;
        this.mapClickListener = (Function1<Payment, Unit>) mapClickListener;
    }

    @Override
    public int variableId() {
        return 3;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.list_item_payment;
    }

    @Override
    public void bind(BindingHolder<PaymentLayoutBinding> holder) {
        super.bind(holder);
        PaymentLayoutBinding b = holder.getBinding();
        // With no binding yet, no listener is attached, so clicks on this item reach neither
        // callback.
        if (b != null) {
            FrameLayout container = b.container;
            if (container != null) {
                container.setOnClickListener(this);
            }
        }
        b = holder.getBinding();
        if (b != null) {
            View v = b.getRoot();
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Integer valueOf = v == null ? null : v.getId();
        if (valueOf == null) {
            return;
        }
        if (valueOf.intValue() == R.id.map_container) {
            this.mapClickListener.invoke(this.getModel());
        } else {
            this.clickListener.invoke(this.getModel(), v);
        }
    }

}
