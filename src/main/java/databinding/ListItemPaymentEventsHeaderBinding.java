/*
 * Lets the payment events header reuse SingleTextBinding. The binding component and root go
 * straight to its constructor, and the header adds no fields or logic of its own.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import app.databinding.SingleTextBinding;

/**
 * list_item_payment_events_header is a single TextView, bound as SingleTextBinding.
 */
public class ListItemPaymentEventsHeaderBinding extends SingleTextBinding {

    public ListItemPaymentEventsHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
