/*
 * Data-binding base for a payment event row. A concrete subclass binds the event and the enabled
 * flag into the row, while callers reach the icon directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.selrerex.data.model.PaymentEvent;

/**
 * Base for one payment event row. enabled is false only for the last row, which draws no line to a
 * next event.
 */
public abstract class AbstractPaymentEventBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;

    /**
     * These hold the last values given to the setters; a null event is accepted.
     */
    protected PaymentEvent event;
    protected boolean enabled;

    protected AbstractPaymentEventBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
    }

    public abstract void setEvent(@Nullable PaymentEvent event);

    public abstract void setEnabled(boolean enabled);
}
