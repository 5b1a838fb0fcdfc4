/*
 * Base binding that keeps a frame container view as a final field and a protected Payment field
 * for subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import br.com.selrerex.data.model.Payment;

public abstract class PaymentLayoutBinding  extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;
    /**
     * No code here assigns it, so it stays null unless a subclass sets it.
     */
    protected Payment payment;

    protected PaymentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button primaryButton
        , FrameLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }


}
