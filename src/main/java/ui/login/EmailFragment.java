/*
 * Runs the email step of the login pager. onCreateView inflates the layout and keeps its binding,
 * and onViewCreated then calls initListeners, which reads that binding, so every binding use
 * depends on onCreateView having run first. The host registers two callbacks: the text-changed one
 * receives the whole field text on every edit, and the submit one receives it when the keyboard's
 * next action fires. getEmail and showInvalidEmailError let the host read the field and flag it.
 * Both check the binding first and return an empty string or return early before the view exists.
 */
package ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import br.com.selrerex.android.R;
import br.com.selrerex.ui.login.EmailRememberActivity;
import br.com.selrerex.util.ErrorClearingWatcher;

import com.google.android.material.textfield.TextInputLayout;

import app.databinding.EmailRememberBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EmailFragment extends Fragment {
    /**
     * Set in onCreateView and null until then; each method that reads it without a prior null
     * check throws UninitializedPropertyAccessException while it is null.
     */
    private EmailRememberBinding binding;
    /**
     * Created in initListeners for the input layout and attached to its EditText;
     * showInvalidEmailError calls setSuppressed(false) on it after setting an error.
     */
    private ErrorClearingWatcher validator;
    /**
     * Both callbacks are read at event time, so they may be set before or after the view is
     * created; a null callback means the event is ignored.
     */
    private Function1<? super String, Unit> submitListener;
    private Function1<? super String, Unit> textChangedListener;

    private final void initListeners() {
        EmailRememberBinding emailRememberBinding = null;
        EmailRememberBinding emailRememberBinding1 = this.binding;
        if (emailRememberBinding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("db");
            emailRememberBinding1 = null;
        }
        TextInputLayout textInputLayout = emailRememberBinding1.emailInputLayout;
        this.validator = new ErrorClearingWatcher(textInputLayout, true);
        EmailRememberBinding emailRememberBinding2 = this.binding;
        if (emailRememberBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("db");
            emailRememberBinding2 = null;
        }
        EditText editText = emailRememberBinding2.emailInputLayout.getEditText();
        // getEditText can return null when the layout holds no EditText; then neither the watcher
        // nor the editor action is attached, though the separate listener below still goes on
        // emailEditText.
        if (editText != null) {
            editText.addTextChangedListener(this.validator);
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public final boolean onEditorAction(TextView textView, int i10, KeyEvent keyEvent) {
                    return EmailFragment.handleEditorAction(EmailFragment.this, textView, i10, keyEvent);
                }
            });
        }
        EmailRememberBinding emailRememberBinding3 = this.binding;
        if (emailRememberBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("db");
            emailRememberBinding3 = null;
        }
        // Forwards the full current text, not just the changed span, to whatever text-changed
        // callback is set at the moment of the edit.
        emailRememberBinding3.emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i10, int i11, int i12) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i10, int i11, int i12) {
                if (charSequence == null) {
                    return;
                }
                Function1<String, Unit> textChangedListener = EmailFragment.this.getTextChangedListener();
                if (textChangedListener != null) {
                    textChangedListener.invoke(charSequence.toString());
                }
            }
        });
        EmailRememberBinding emailRememberBinding4 = this.binding;
        if (emailRememberBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("db");
        } else {
            emailRememberBinding = emailRememberBinding4;
        }
        // The remember-email button leaves the pager for EmailRememberActivity.
        emailRememberBinding.rememberEmailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EmailFragment.openEmailRemember(EmailFragment.this, view);
            }
        });
    }

    /**
     * Always returns true, so the EditText consumes every editor action, including ones
     * notifySubmitAction ignores; for example IME_ACTION_DONE submits nothing yet is still
     * reported as handled.
     */
    private static final boolean handleEditorAction(EmailFragment this$0, TextView textView, int i10, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.notifySubmitAction(i10);
        return true;
    }

    /**
     * Builds the intent from the hosting activity when the fragment is attached.
     */
    private static final void openEmailRemember(EmailFragment this$0, View view) {
        Intent intent;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        FragmentActivity activity = this$0.getActivity();
        if (activity != null) {
            intent = new Intent(activity, EmailRememberActivity.class);
        } else {
            intent = null;
        }
        this$0.startActivity(intent);
    }

    /**
     * Submits only for IME_ACTION_NEXT, and only when a submit listener is set.
     */
    private final void notifySubmitAction(int i10) {
        Function1<? super String, Unit> function1;
        if (i10 != EditorInfo.IME_ACTION_NEXT || (function1 = this.submitListener) == null) {
            return;
        }
        EmailRememberBinding emailRememberBinding = this.binding;
        if (emailRememberBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("db");
            emailRememberBinding = null;
        }
        function1.invoke(String.valueOf(emailRememberBinding.emailEditText.getText()));
    }

    /**
     * Returns an empty string until onCreateView has set the binding, so callers cannot tell an
     * unvisited page from an empty field.
     */
    public final String getEmail() {
        String str = "";
        if (this.binding != null) {
            EmailRememberBinding emailRememberBinding = this.binding;
            if (emailRememberBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("db");
                emailRememberBinding = null;
            }
            str = String.valueOf(emailRememberBinding.emailEditText.getText());
        }
        return str;
    }

    public final Function1<String, Unit> getTextChangedListener() {
        return (Function1<String, Unit>) this.textChangedListener;
    }

    public final void setOnSubmitListener(Function1<? super String, Unit> function1) {
        this.submitListener = function1;
    }

    public final void setOnTextChangedListener(Function1<? super String, Unit> function1) {
        this.textChangedListener = function1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        EmailRememberBinding emailRememberBinding = (EmailRememberBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_email, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(emailRememberBinding, "this");
        this.binding = emailRememberBinding;
        return emailRememberBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Listeners are attached here, after onCreateView returned, so the binding field is
        // already set when initListeners reads it.
        initListeners();
    }

    /**
     * Does nothing before the view exists. Otherwise it shows the invalid-email string on the
     * input layout and calls setSuppressed(false) on the watcher; the watcher null check covers a
     * call made between onCreateView and onViewCreated.
     */
    public final void showInvalidEmailError() {
        if (this.binding == null) {
            return;
        }
        EmailRememberBinding emailRememberBinding = this.binding;
        if (emailRememberBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("db");
            emailRememberBinding = null;
        }
        emailRememberBinding.emailInputLayout.setError(getString(R.string.invalid_email));
        ErrorClearingWatcher errorClearingWatcher = this.validator;
        if (errorClearingWatcher != null) {
            errorClearingWatcher.setSuppressed(false);
        }
    }
}
