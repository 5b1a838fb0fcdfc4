/*
 * A text input layout that switches between an editable field and a read-only label depending on
 * its enabled state. After inflation it takes a label TextView from child index 1 and an optional
 * Spinner from child index 0, saves the edit text's background and installs a focus listener that
 * swaps the field's hint. refreshState then shows the edit text with its saved background while
 * enabled, and shows the label with a disabled background while not. The original hint follows
 * setHint, the alternative hint comes from a styled attribute, and oldEnabled lets a change to
 * disabled restore the original hint.
 */
package br.com.selrerex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import br.com.selrerex.android.R;

import androidx.core.content.ContextCompat;

import app.util.ViewUtils;

import app.widgets.FontTextInputLayout;

public final class LaerteTextInputLayout extends FontTextInputLayout {
    /**
     * Created in the constructor and installed on the edit text in onFinishInflate.
     */
    private final View.OnFocusChangeListener focusListener;
    /**
     * Captured in onFinishInflate before refreshState replaces it, and put back whenever the
     * layout is enabled.
     */
    private Drawable originalEditBackground;
    /**
     * Loaded from a drawable resource in onFinishInflate and used while disabled.
     */
    private Drawable disabledEditBackground;
    private TextView label;
    private Spinner spinner;
    private CharSequence originalHint;
    /**
     * Shown as the field's hint while it has focus. It is empty when the attribute is absent.
     */
    private CharSequence altHint;
    /**
     * The enabled value from the previous setEnabled call. It starts at true, then takes the edit
     * text's own flag after inflation.
     */
    private boolean oldEnabled;

    public final View.OnFocusChangeListener getFocusListener() {
        return focusListener;
    }

    public final Drawable getOriginalEditBackground() {
        return originalEditBackground;
    }

    public final void setOriginalEditBackground(Drawable drawable) {
        this.originalEditBackground = drawable;
    }

    public final Drawable getDisabledEditBackground() {
        return disabledEditBackground;
    }

    public final void setDisabledEditBackground(Drawable drawable) {
        this.disabledEditBackground = drawable;
    }

    public final TextView getLabel() {
        return label;
    }

    public final void setLabel(TextView textView) {
        this.label = textView;
    }

    public final Spinner getSpinner() {
        return spinner;
    }

    public final void setSpinner(Spinner spinner) {
        this.spinner = spinner;
    }

    public final CharSequence getOriginalHint() {
        return this.originalHint;
    }

    public final void setOriginalHint(CharSequence originalHint) {
        this.originalHint = originalHint;
    }

    public final CharSequence getAltHint() {
        return this.altHint;
    }

    public final void setAltHint(CharSequence altHint) {
        this.altHint = altHint;
    }

    public final boolean getOldEnabled() {
        return this.oldEnabled;
    }

    public final void setOldEnabled(boolean oldEnabled) {
        this.oldEnabled = oldEnabled;
    }

    // Shows the alternative hint while focused; otherwise clears it or restores the original one when disabled.
    private final void updateHintOnFocus(View view, boolean hasFocus) {
        EditText editText = this.getEditText();
        if (editText != null) {
            if (hasFocus) {
                editText.setHint(this.getAltHint());
            } else if (this.isEnabled()) {
                editText.setHint("");
            } else {
                editText.setHint(this.getOriginalHint());
            }
        }

    }

    /**
     * The label gets bottom padding equal to the top padding of the edit text, or of the spinner
     * when there is no edit text. Start, top and end padding are set to 0. Without a source view
     * or without a label, nothing changes.
     */
    private final void updateLabelPadding() {
        View view = this.getEditText();
        if (view == null) {
            view = this.spinner;
            if (view == null) {
                return;
            }
        }

        TextView label = this.label;
        if (label == null) {
            return;
        }

        ViewCompat.setPaddingRelative(label, 0, 0, 0, view.getPaddingTop());
    }

    /**
     * Needs both the edit text and the label. If either is missing, it returns without touching
     * errors, hints or backgrounds.
     */
    private final void refreshState() {
        EditText editText = this.getEditText();
        if (editText == null) {
            return;
        }

        TextView label = this.label;
        if (label == null) {
            return;
        }

        boolean enabled = this.isEnabled();
        // Errors are switched off in both states, and the floating hint is shown only while
        // enabled.
        this.setErrorEnabled(false);
        this.setHintEnabled(enabled);
        Drawable backgroundDrawable;
        if (enabled) {
            ViewUtils.show(editText);
            // Enabling shows the edit text and hides the label. Disabling shows the label but
            // leaves the edit text's visibility as it was.
            ViewUtils.hide(label);
            this.setError(null);
            backgroundDrawable = this.originalEditBackground;
        } else {
            ViewUtils.show(label);
            this.setError(null);
            backgroundDrawable = this.disabledEditBackground;
        }

        label.requestLayout();
        // A null saved background leaves the edit text with no background.
        editText.setBackground(backgroundDrawable);
    }

    public final void loadAttributes(Context context, AttributeSet attributeSet, int defaultStyleAttr, int defaultStyleRes) {
        // Only index 0 of the styleable is read, as the alternative hint. The array is recycled
        // straight after.
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.LaerteTextInputLayout, defaultStyleAttr, defaultStyleRes);
        String hint = a.getString(0);
        // An absent value becomes an empty string, so altHint is never null after loading.
        this.altHint = hint != null ? hint : "";
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        boolean editEnabled = true;
        // Children are found by position. Index 1 acts as label only if it is a TextView, and
        // index 0 is kept only if it is a Spinner. Any other type leaves the field null.
        View labelChild = this.getChildAt(1);
        TextView textView;
        if (!(labelChild instanceof TextView)) {
            textView = null;
        } else {
            textView = (TextView) labelChild;
        }

        this.label = textView;
        View spinnerChild = this.getChildAt(0);
        Spinner spinner;
        if (!(spinnerChild instanceof Spinner)) {
            spinner = null;
        } else {
            spinner = (Spinner) spinnerChild;
        }

        this.spinner = spinner;
        EditText editText = this.getEditText();
        if (editText != null) {
            // Saved here because refreshState swaps backgrounds from now on. Enabling later
            // restores this one.
            this.setOriginalEditBackground(editText.getBackground());
            editText.setOnFocusChangeListener(this.getFocusListener());
        }

        this.disabledEditBackground = ContextCompat.getDrawable(this.getContext(), R.drawable.user_label_background);
        this.setClipChildren(false);
        EditText currentEditText = this.getEditText();
        if (currentEditText != null) {
            // With no edit text, oldEnabled stays true.
            editEnabled = currentEditText.isEnabled();
        }

        this.oldEnabled = editEnabled;
        // The layout's hint at inflation time becomes the original hint, with null stored as
        // empty.
        CharSequence hint = this.getHint();
        if (hint == null) {
            hint = "";
        }

        this.originalHint = hint;
        this.updateLabelPadding();
        // Applies the enabled or disabled look once the label, spinner and backgrounds are known.
        this.refreshState();
    }

    @Override
    public void setHint(CharSequence hint) {
        // Every hint set on the layout is also remembered as the original one. For example,
        // setHint(null) stores an empty string.
        super.setHint(hint);
        CharSequence originalHint = hint;
        if (hint == null) {
            originalHint = "";
        }

        this.originalHint = originalHint;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // refreshState runs after super so that it reads the new isEnabled value.
        super.setEnabled(enabled);
        this.refreshState();
        // The original hint is restored only on a change from enabled to disabled. For example,
        // true then false restores it, but false then false leaves the edit text's hint as it is.
        if (this.oldEnabled && !enabled) {
            EditText editText = this.getEditText();
            if (editText != null) {
                editText.setHint(this.originalHint);
            }
        }

        this.oldEnabled = enabled;
    }

    public LaerteTextInputLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Created once here, so onFinishInflate installs this same listener instance.
        this.focusListener = (view, hasFocus) -> updateHintOnFocus(view, hasFocus);
        this.altHint = "";
        this.originalHint = "";
        this.oldEnabled = true;
        // Runs after the defaults, so a present attribute replaces the empty alternative hint.
        this.loadAttributes(context, attributeSet, 0, 0);
    }
}
