// Stand-in for the Zendesk Support SDK v1 (not served by the registry): a plain help screen instead of the help centre.
package com.zendesk.sdk.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.network.impl.ZendeskConfig;

public class SupportActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setText("Central de ajuda");
        title.setTextSize(22);
        layout.addView(title);

        AnonymousIdentity identity = ZendeskConfig.INSTANCE.getIdentity();
        TextView user = new TextView(this);
        if (identity == null || (identity.getName() == null && identity.getEmail() == null)) {
            user.setText("Usuário anônimo");
        } else {
            user.setText(identity.getName() == null ? identity.getEmail()
                    : identity.getEmail() == null ? identity.getName()
                    : identity.getName() + " <" + identity.getEmail() + ">");
        }
        layout.addView(user);
        setContentView(layout);
    }

    public static class Builder {
        public Builder withContactUsButtonVisibility(ContactUsButtonVisibility visibility) {
            return this;
        }

        public void show(Context context) {
            context.startActivity(new Intent(context, SupportActivity.class));
        }
    }
}
