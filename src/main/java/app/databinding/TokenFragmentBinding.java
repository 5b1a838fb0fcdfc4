/*
 * Holds four views of a code-entry page as public finals: a button, an edit text with its input
 * layout, and an auto-resizing text view. A subclass supplies them through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import br.com.selrerex.widget.CustomTextInputEditText;

import com.google.android.material.textfield.TextInputLayout;
import com.lb.auto_fit_textview.AutoResizeTextView;

/**
 * Base for the code page: the e-mail the code went to, the code field and the terms link.
 */
public abstract class TokenFragmentBinding extends ViewDataBinding {

    @NonNull
    public final Button documentLink;
    @NonNull
    public final CustomTextInputEditText tokenEditText;
    @NonNull
    public final TextInputLayout tokenInputLayout;
    @NonNull
    public final AutoResizeTextView emailText;

    protected TokenFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button documentLink
        , CustomTextInputEditText tokenEditText
        , TextInputLayout tokenInputLayout
        , AutoResizeTextView emailText
    ) {
        // The superclass is set up first, and the fields are then set once, in the order of the
        // parameters.
        super(_bindingComponent, _root, _localFieldCount);
        this.documentLink = documentLink;
        this.tokenEditText = tokenEditText;
        this.tokenInputLayout = tokenInputLayout;
        this.emailText = emailText;
    }
}
