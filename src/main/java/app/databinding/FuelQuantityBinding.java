/*
 * Abstract binding base that exposes seven views of a fuel quantity form as final public fields:
 * the input field, minus and plus buttons, the input layout and three text views. A concrete
 * subclass supplies all of them once through this constructor, and nothing else is declared.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import br.com.selrerex.widget.CustomTextInputEditText;

import com.google.android.material.textfield.TextInputLayout;

public abstract class FuelQuantityBinding extends ViewDataBinding {

        public final CustomTextInputEditText etFuelQuantity;
        public final ImageButton minusButton;
        public final ImageButton plusButton;
        public final TextInputLayout inputLayout;
        public final TextView paymentTypeText;
        public final TextView offerPriceText;
        public final TextView maxLitersText;

        protected FuelQuantityBinding(Object _bindingComponent, View _root, int _localFieldCount
                , CustomTextInputEditText inputField
                , ImageButton minusButton
                , ImageButton plusButton
                , TextInputLayout inputLayout
                , TextView paymentTypeText
                , TextView offerPriceText
                , TextView maxLitersText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The parameter named inputField is stored in etFuelQuantity. Every other parameter goes
        // to the field of the same name.
        this.etFuelQuantity = inputField;
        this.minusButton = minusButton;
        this.plusButton = plusButton;
        this.inputLayout = inputLayout;
        this.paymentTypeText = paymentTypeText;
        this.offerPriceText = offerPriceText;
        this.maxLitersText = maxLitersText;
        }



}
