// Stand-in for the intent-chooser library behind ResolverActivity (not identified, not served): lists the apps that handle the wrapped intent.
package resolver;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chooser.ResolveInfoAdapter;

import java.util.List;

public class ResolverActivity extends Activity implements ResolveInfoAdapter.ResolveListener {
    static final String EXTRA_INTENT = "intent";
    static final String EXTRA_TITLE = "title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent target = getIntent().getParcelableExtra(EXTRA_INTENT);
        List<ResolveInfo> resolves = getPackageManager().queryIntentActivities(target, 0);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setPadding(padding, padding, padding, padding);
        title.setTextSize(20);
        title.setText(getIntent().getStringExtra(EXTRA_TITLE));
        layout.addView(title);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new ResolveInfoAdapter(this, resolves, getPackageManager()));
        layout.addView(list);
        setContentView(layout);
    }

    /**
     * Called when an app is picked.
     */
    public boolean onInfoSelected(ResolveInfo info) {
        launchInfo(info);
        return false;
    }

    /**
     * Opens the wrapped intent with the picked app and closes the chooser.
     */
    public void launchInfo(ResolveInfo info) {
        Intent target = getIntent().getParcelableExtra(EXTRA_INTENT);
        ActivityInfo activityInfo = info.activityInfo;
        Intent intent = new Intent(target).setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));
        startActivity(intent);
        finish();
    }

    @Override
    public void onItemClick(ResolveInfo resolveInfo) {
        onInfoSelected(resolveInfo);
    }

    @Override
    public boolean onItemLongClick(ResolveInfo resolveInfo) {
        return false;
    }
}
