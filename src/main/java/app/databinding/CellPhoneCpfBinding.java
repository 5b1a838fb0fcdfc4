/*
 * Exposes the cell phone and CPF input layouts as final fields, kept in the order the subclass
 * passes them, while the local field count goes straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Base for the user's contact fields: cell phone and CPF.
 */
public abstract class CellPhoneCpfBinding extends ViewDataBinding {

    @NonNull
    public final TextInputLayout cellPhoneInput;
    @NonNull
    public final TextInputLayout cpfInput;

    protected CellPhoneCpfBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputLayout cellPhoneInput
        , TextInputLayout cpfInput
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cellPhoneInput = cellPhoneInput;
        this.cpfInput = cpfInput;
    }
}
