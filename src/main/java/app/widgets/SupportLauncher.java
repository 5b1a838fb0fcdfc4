/*
 * Opens the Zendesk help-center screen from the held activity, with the contact-us button shown on
 * both the article list and single articles.
 */
package app.widgets;

import android.app.Activity;

import com.zendesk.sdk.support.ContactUsButtonVisibility;
import com.zendesk.sdk.support.SupportActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SupportLauncher {
    private final Activity activity;

    public SupportLauncher(Activity activity) {
        super();

        Intrinsics.checkNotNullParameter(activity, "activity");

        this.activity = activity;
    }

    public final void showSupport() {
        // Builds a fresh configuration on each call and starts the screen from the stored
        // activity.
        new SupportActivity.Builder()
                .withContactUsButtonVisibility(ContactUsButtonVisibility.ARTICLE_LIST_AND_ARTICLE)
                .show(activity);
    }
}
