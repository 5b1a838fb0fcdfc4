/*
 * Abstract single-field input screen: subclasses supply resource ids and an input type, and the
 * fragment inflates the profile layout, wires listeners and applies that setup to the views.
 * onCreateView must run first, because getBinding throws until setBinding has stored the binding;
 * onViewCreated then calls setupListeners before applyViewState. Each text change sends the whole
 * current text to the text listener, and the IME next action hands the text to the submit
 * listener. showError puts a prefixed or default message on the input layout and calls
 * setSuppressed(false) on the watcher.
 */
package app.profile;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import databinding.FragmentProfileBinding;

import app.util.ViewUtils;

import br.com.selrerex.android.R;

import br.com.selrerex.util.ErrorClearingWatcher;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public abstract class InputFragment extends Fragment {

    /**
     * Set by onCreateView through setBinding; read through getBinding, which throws while this is
     * still null.
     */
    public FragmentProfileBinding binding;
    /**
     * When non-null, applyViewState limits typing to these characters with a DigitsKeyListener; it
     * is read only in onViewCreated, so it must be set before then to take effect.
     */
    private String allowedChars;
    private ErrorClearingWatcher inputWatcher;
    private Function1<? super String, Unit> textListener;
    private Function1<? super String, Unit> submitListener;

    /**
     * A title or subtitle id of 0 hides that text view instead of setting its text; a hint id of 0
     * leaves the hint as the layout defines it.
     */
    private final void applyViewState() {
        if (getTitleId() == 0) {
            TextView textView = getBinding().tvHint;
            Intrinsics.checkNotNullExpressionValue(textView, "db.tvHint");
            ViewUtils.hide(textView);
        } else {
            getBinding().tvHint.setText(getTitleId());
        }
        if (getSubtitleId() == 0) {
            TextView textView2 = getBinding().tvSubtitle;
            Intrinsics.checkNotNullExpressionValue(textView2, "db.tvSubtitle");
            ViewUtils.hide(textView2);
        } else {
            getBinding().tvSubtitle.setText(getSubtitleId());
        }
        if (getInputHintId() != 0) {
            getBinding().inputEdit.setHint(getString(getInputHintId()));
        }
        getBinding().inputEdit.setInputType(getInputType());
        String str = allowedChars;
        if (str != null) {
            getBinding().inputEdit.setKeyListener(DigitsKeyListener.getInstance(str));
        }
    }

    public abstract int getErrorPrefixId();

    public abstract int getTitleId();

    public abstract int getSubtitleId();

    public abstract int getInputHintId();

    public abstract int getInputType();

    public abstract int getErrorId();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        setupListeners();
        applyViewState();
    }

    private final void setupListeners() {
        // Kept in a field so showError can call setSuppressed(false) on it later; the watcher and
        // the editor action listener go on the layout's own EditText and are skipped when that is
        // null.
        inputWatcher = new ErrorClearingWatcher(getBinding().inputLayout, true);
        EditText editText = getBinding().inputLayout.getEditText();
        if (editText != null) {
            editText.addTextChangedListener(inputWatcher);
            editText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(this, v, actionId, event));
        }
        // This second watcher sits on inputEdit directly and acts only in onTextChanged, passing
        // the full current text, not just the changed span, to the text listener.
        getBinding().inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String string;
                // A null sequence, or a missing text listener below, drops the event without a
                // call.
                if (charSequence == null || (string = charSequence.toString()) == null) {
                    return;
                }
                Function1<String, Unit> textListener = InputFragment.this.getTextListener();
                if (textListener != null) {
                    textListener.invoke(string);
                }
            }
        });
    }

    /**
     * Returns true for every action id, so the event counts as handled even for actions that
     * handleEditorAction ignores.
     */
    private static final boolean onEditorAction(InputFragment this$0, TextView textView, int actionId, KeyEvent event) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.handleEditorAction(actionId);
        return true;
    }

    private final void handleEditorAction(int actionId) {
        // Only IME_ACTION_NEXT submits. The value passed is the current inputEdit text.
        if (actionId != EditorInfo.IME_ACTION_NEXT) {
            return;
        }
        Function1<? super String, Unit> function1 = this.submitListener;
        if (function1 != null) {
            function1.invoke(String.valueOf(getBinding().inputEdit.getText()));
        }
    }

    /**
     * throwUninitializedPropertyAccessException always throws, so the trailing return null is
     * never reached and callers get either the binding or an exception.
     */
    public final FragmentProfileBinding getBinding() {
        FragmentProfileBinding fragmentProfileBinding = this.binding;
        if (fragmentProfileBinding != null) {
            return fragmentProfileBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("db");
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false; the root is returned so the fragment framework adds it to the
        // container itself.
        FragmentProfileBinding inflate = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "this");
        setBinding(inflate);
        return inflate.getRoot();
    }

    /**
     * Returns an empty string before the view exists, instead of throwing the way getBinding
     * would.
     */
    public final String getInputText() {
        return binding != null ? String.valueOf(getBinding().inputEdit.getText()) : "";
    }

    public final Function1<String, Unit> getTextListener() {
        return (Function1<String, Unit>) textListener;
    }

    public final void setSubmitListener(Function1<? super String, Unit> submitListener) {
        this.submitListener = submitListener;
    }

    public final void setBinding(FragmentProfileBinding fragmentProfileBinding) {
        Intrinsics.checkNotNullParameter(fragmentProfileBinding, "<set-?>");
        binding = fragmentProfileBinding;
    }

    protected final void setAllowedChars(String allowedChars) {
        this.allowedChars = allowedChars;
    }

    public final void setTextListener(Function1<? super String, Unit> textListener) {
        this.textListener = textListener;
    }

    public final void showError(String error) {
        String prefix = getString(getErrorPrefixId());
        Intrinsics.checkNotNullExpressionValue(prefix, "getString(errorPrefix)");
        // Example: with prefix "Invalid" and error "cpf", the shown text is "Invalid cpf"; an
        // error "invalid cpf" is left unchanged because the startsWith check ignores case.
        if (error != null) {
            // Prepend the prefix unless the message already carries it
            error = !StringsKt.startsWith(error, prefix, true) ? prefix + " " + error : error;
        }
        // A null error falls back to the subclass's generic error string.
        if (error == null) {
            error = getString(getErrorId());
            Intrinsics.checkNotNullExpressionValue(error, "getString(errorId)");
        }
        getBinding().inputLayout.setError(error);
        // If setupListeners never ran, the error is still shown but setSuppressed(false) is
        // skipped.
        ErrorClearingWatcher inputWatcher = this.inputWatcher;
        if (inputWatcher == null) {
            return;
        }
        inputWatcher.setSuppressed(false);
    }
}
