/*
 * Holds the empty-state button for subclasses that map it from the inflated layout; the
 * constructor only forwards the binding context and keeps the button.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the wallet's empty state; its button leads to the offers.
 */
public abstract class BuyButtonBinding extends ViewDataBinding {

    @NonNull
    public final Button buyButton;

    protected BuyButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button buyButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buyButton = buyButton;
    }
}
