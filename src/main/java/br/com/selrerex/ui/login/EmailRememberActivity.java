/*
 * Shows a screen with two buttons. One opens an email app addressed to support and falls back to a
 * toast when no app can be launched. The other closes the screen.
 */
package br.com.selrerex.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import br.com.selrerex.android.R;

import app.base.BaseActivity;
import app.databinding.TwoButtonLayoutBinding;
import app.util.ContextUtils;

import kotlin.jvm.internal.Intrinsics;

public final class EmailRememberActivity extends BaseActivity {

    /**
     * Runs from the get-in-touch button. If startActivity throws for the email intent, for example
     * when no app handles it, the exception is caught and a long toast shows a message with the
     * support address filled in, so the screen stays open.
     */
    private static final void sendSupportEmail(EmailRememberActivity this$0,View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intent emailIntent = ContextUtils.createEmailIntent("support@app.example");
        try {
            this$0.startActivity(emailIntent);
        } catch (Exception e) {
            Toast.makeText(this$0, this$0.getString(R.string.no_email_apps_found,"support@app.example"), Toast.LENGTH_LONG)
                    .show();
        }
    }

    private static final void closeOnClick(EmailRememberActivity this$0,View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated through data binding and cast to the two-button binding, so it
        // must define both buttons wired below.
        TwoButtonLayoutBinding db = (TwoButtonLayoutBinding) DataBindingUtil.setContentView(this, R.layout.activity_remember_email);
        EmailRememberActivity this$0 = this;
        db.getInTouchButton.setOnClickListener((v) -> {
                sendSupportEmail(this$0,v);
        });
        db.notNowButton.setOnClickListener((v) -> {
                closeOnClick(this$0,v);
        });
    }
}
