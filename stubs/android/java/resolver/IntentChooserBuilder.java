// Stand-in for the intent-chooser library behind ResolverActivity (not identified, not served): starts the chooser activity for an intent.
package resolver;

import android.app.Activity;
import android.content.Intent;

public class IntentChooserBuilder {
    private final Activity activity;
    private Intent intent;
    private String title;
    private Class<? extends ResolverActivity> chooserActivity;

    public IntentChooserBuilder(Activity activity) {
        this.activity = activity;
    }

    public IntentChooserBuilder withIntent(Intent intent) {
        this.intent = intent;
        return this;
    }

    public IntentChooserBuilder withTitle(String title) {
        this.title = title;
        return this;
    }

    public IntentChooserBuilder withChooserActivity(Class<? extends ResolverActivity> chooserActivity) {
        this.chooserActivity = chooserActivity;
        return this;
    }

    public void start() {
        activity.startActivity(new Intent(activity, chooserActivity)
                .putExtra(ResolverActivity.EXTRA_INTENT, intent)
                .putExtra(ResolverActivity.EXTRA_TITLE, title));
    }
}
