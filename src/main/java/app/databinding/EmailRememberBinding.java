/*
 * Stores the e-mail page's text input layout, the edit text that receives the address and the
 * button for a forgotten e-mail. A subclass maps them and passes them in.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import br.com.selrerex.widget.CustomTextInputEditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Base for the e-mail page: the e-mail field and the button for a forgotten e-mail.
 */
public abstract class EmailRememberBinding extends ViewDataBinding {

    /**
     * The edit text is kept apart from its TextInputLayout; the typed address is held by this
     * view.
     */
    @NonNull
    public final CustomTextInputEditText emailEditText;
    @NonNull
    public final TextInputLayout emailInputLayout;
    @NonNull
    public final Button rememberEmailButton;

    protected EmailRememberBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomTextInputEditText emailEditText
        , TextInputLayout emailInputLayout
        , Button rememberEmailButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailEditText = emailEditText;
        this.emailInputLayout = emailInputLayout;
        this.rememberEmailButton = rememberEmailButton;
    }
}
