/*
 * A text input field whose long click is reported as not handled, rather than propagating the
 * exception, when the superclass long-click handling throws.
 */
package br.com.selrerex.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

public final class CustomTextInputEditText extends TextInputEditText {
    public CustomTextInputEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Exceptions thrown while handling the long click are ignored.
    @Override
    public boolean performLongClick() {
        boolean handled;
        try {
            handled = super.performLongClick();
        } catch (Exception e) {
            // Any Exception falls back to false. Errors that are not Exceptions still propagate.
            handled = false;
        }

        return handled;
    }
}
