/*
 * Abstract binding base for the payment layout. It exposes the map container FrameLayout as a
 * final public field and holds the bound Payment in a protected field, which the subclass writes
 * in its setter and reads when rebinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import br.com.selrerex.data.model.Payment;

public abstract class PaymentBaseBinding extends ViewDataBinding {

        public final FrameLayout mapContainer;

    protected Payment payment;
        protected PaymentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
                , FrameLayout mapContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mapContainer = mapContainer;
        }
}
