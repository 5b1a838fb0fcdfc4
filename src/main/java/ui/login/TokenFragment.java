/*
 * Runs the code step of the login pager: it shows the email address the code went to and collects
 * the code itself. savedEmail carries that address through every stage: setEmail writes it and
 * updates the label if the view exists, initListeners copies it into the label when the view is
 * built, onSaveInstanceState saves it under EMAIL and onCreate reads it back. Listener wiring
 * matches the email page: a watcher on the token field, next-action submission, per-edit text
 * forwarding and a link that opens a fixed document. getToken and showInvalidTokenError check the
 * binding first and return an empty string or return early before onCreateView has run.
 */
package ui.login;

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

import br.com.selrerex.android.R;
import br.com.selrerex.util.ErrorClearingWatcher;

import app.databinding.TokenFragmentBinding;

import app.util.ContextUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TokenFragment extends Fragment {
    /**
     * Created in initListeners for the token layout; showInvalidTokenError calls
     * setSuppressed(false) on it when it exists.
     */
    private ErrorClearingWatcher validator;
    private Function1<? super String, Unit> textChangedListener;
    /**
     * Never null: the constructor, onCreate and setEmail each store a non-null string.
     */
    private String savedEmail;
    /**
     * Read when the next action fires, so it can be set at any point; null drops the submission.
     */
    private Function1<? super String, Unit> submitListener;
    /**
     * Set in onCreateView; reads without a null check throw UninitializedPropertyAccessException
     * before then.
     */
    private TokenFragmentBinding binding;

    public TokenFragment() {
        this.savedEmail = "";
    }

    private final void initListeners() {
        TokenFragmentBinding tokenFragmentBinding = null;
        TokenFragmentBinding tokenFragmentBinding2 = this.binding;
        if (tokenFragmentBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("db");
            tokenFragmentBinding2 = null;
        }
        // Fills the label from savedEmail because setEmail calls made before the view existed only
        // stored the value.
        tokenFragmentBinding2.emailText.setText(this.savedEmail);
        TokenFragmentBinding tokenFragmentBinding3 = this.binding;
        if (tokenFragmentBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("db");
            tokenFragmentBinding3 = null;
        }
        this.validator = new ErrorClearingWatcher(tokenFragmentBinding3.tokenInputLayout, true);
        TokenFragmentBinding tokenFragmentBinding4 = this.binding;
        if (tokenFragmentBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("db");
            tokenFragmentBinding4 = null;
        }
        EditText editText = tokenFragmentBinding4.tokenEditText;
        // Unlike the email page, the token field comes straight from the binding, so the watcher
        // and editor action are always attached.
        editText.addTextChangedListener(this.validator);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView textView, int i10, KeyEvent keyEvent) {
                return TokenFragment.handleEditorAction(TokenFragment.this, textView, i10, keyEvent);
            }
        });
        TokenFragmentBinding tokenFragmentBinding6 = this.binding;
        if (tokenFragmentBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("db");
            tokenFragmentBinding6 = null;
        }
        // Forwards the whole current text on each edit to the text-changed callback set at that
        // moment.
        tokenFragmentBinding6.tokenEditText.addTextChangedListener(new TextWatcher() {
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
                Function1<String, Unit> textChangedListener = TokenFragment.this.getTextChangedListener();
                if (textChangedListener != null) {
                    textChangedListener.invoke(charSequence.toString());
                }
            }
        });
        TokenFragmentBinding tokenFragmentBinding7 = this.binding;
        if (tokenFragmentBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("db");
        } else {
            tokenFragmentBinding = tokenFragmentBinding7;
        }
        tokenFragmentBinding.documentLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TokenFragment.openDocument(TokenFragment.this, view);
            }
        });
    }

    /**
     * Always returns true, so every editor action is consumed, even those notifySubmitAction
     * ignores, such as IME_ACTION_DONE.
     */
    private static final boolean handleEditorAction(TokenFragment this$0, TextView textView, int i10, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.notifySubmitAction(i10);
        return true;
    }

    /**
     * Starts whatever intent ContextUtils.createViewUrlIntent builds for a fixed document address.
     */
    private static final void openDocument(TokenFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.startActivity(ContextUtils.createViewUrlIntent("https://docs.example/document/pub"));
    }

    /**
     * Submits the current token text only for IME_ACTION_NEXT and only when a submit listener is set.
     */
    private final void notifySubmitAction(int i10) {
        Function1<? super String, Unit> function1;
        if (i10 != EditorInfo.IME_ACTION_NEXT || (function1 = this.submitListener) == null) {
            return;
        }
        TokenFragmentBinding tokenFragmentBinding = this.binding;
        if (tokenFragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("db");
            tokenFragmentBinding = null;
        }
        function1.invoke(String.valueOf(tokenFragmentBinding.tokenEditText.getText()));
    }

    public final Function1<String, Unit> getTextChangedListener() {
        return (Function1<String, Unit>) this.textChangedListener;
    }

    /**
     * Returns an empty string until the binding exists, the same result as an empty field.
     */
    public final String getToken() {
        String str = "";
        if (this.binding != null) {
            TokenFragmentBinding tokenFragmentBinding = this.binding;
            if (tokenFragmentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("db");
                tokenFragmentBinding = null;
            }
            str = String.valueOf(tokenFragmentBinding.tokenEditText.getText());
        }
        return str;
    }

    public final void setOnSubmitListener(Function1<? super String, Unit> function1) {
        this.submitListener = function1;
    }

    /**
     * Always keeps the value in savedEmail, so it lasts until the view is built and is saved with
     * instance state; the label is updated now only if the binding already exists.
     */
    public final void setEmail(String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        this.savedEmail = email;
        if (this.binding != null) {
            TokenFragmentBinding tokenFragmentBinding = this.binding;
            if (tokenFragmentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("db");
                tokenFragmentBinding = null;
            }
            tokenFragmentBinding.emailText.setText(email);
        }
    }

    public final void setOnTextChangedListener(Function1<? super String, Unit> function1) {
        this.textChangedListener = function1;
    }

    @Override
    public void onCreate(Bundle bundle) {
        String str;
        super.onCreate(bundle);
        if (bundle != null) {
            // The key must match the one onSaveInstanceState writes.
            str = bundle.getString("EMAIL");
        } else {
            str = null;
        }
        if (str == null) {
            str = "";
        }
        this.savedEmail = str;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        TokenFragmentBinding tokenFragmentBinding = (TokenFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_token, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(tokenFragmentBinding, "this");
        this.binding = tokenFragmentBinding;
        return tokenFragmentBinding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // Saves savedEmail, the value initListeners puts back into the label after recreation.
        outState.putString("EMAIL", this.savedEmail);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // initListeners runs after onCreateView and onCreate, so the binding it reads is set and
        // savedEmail already holds any restored value.
        initListeners();
    }

    /**
     * Does nothing before the view exists; otherwise sets the invalid-token string on the token
     * layout and calls setSuppressed(false) on the watcher if initListeners has created it.
     */
    public final void showInvalidTokenError() {
        if (this.binding == null) {
            return;
        }
        TokenFragmentBinding tokenFragmentBinding = this.binding;
        if (tokenFragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("db");
            tokenFragmentBinding = null;
        }
        tokenFragmentBinding.tokenInputLayout.setError(getString(R.string.invalid_token));
        ErrorClearingWatcher errorClearingWatcher = this.validator;
        if (errorClearingWatcher != null) {
            errorClearingWatcher.setSuppressed(false);
        }
    }
}
