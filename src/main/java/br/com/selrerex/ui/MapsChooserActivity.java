/*
 * Overrides the resolver's handling of the user's choice. When the chosen activity belongs to the
 * com.waze package, it reads the name and coordinates from a nested intent extra, launches Waze
 * itself and then finishes. Any other choice goes to the base resolver unchanged.
 */
package br.com.selrerex.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import resolver.ResolverActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Resolver activity that opens Waze directly at the given coordinates when Waze is chosen,
 * falling back to its store page when Waze is not installed.
 */
public final class MapsChooserActivity extends ResolverActivity {
    private final void launchWaze(String name, double latitude, double longitude) {
        Intent wazeIntent = new Intent("android.intent.action.VIEW", Uri.parse("waze://?ll=" + latitude + ',' + longitude));
        try {
            startActivity(wazeIntent);
        } catch (ActivityNotFoundException e) {
            // Reached only when no activity can handle the waze URI, which sends the user to the
            // store listing instead.
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.waze")));
        }
    }

    @Override
    public boolean onInfoSelected(ResolveInfo info) {
        // All selection handling goes through launchInfo, so the Waze check applies here too.
        launchInfo(info);
        return false;
    }

    @Override
    public void launchInfo(ResolveInfo info) {
        ActivityInfo activityInfo;
        Double longitude = null;
        // A null info or activityInfo yields a null package name, which fails the comparison and
        // falls through to the base resolver.
        if (Intrinsics.areEqual((Object) ((info == null || (activityInfo = info.activityInfo) == null) ? null : activityInfo.packageName), (Object) "com.waze")) {
            Intent intent = (Intent) getIntent().getParcelableExtra("intent");
            String name = intent == null ? null : intent.getStringExtra("NAME");
            // Missing coordinate extras default to 0.0, so latitude and longitude are null only
            // when the nested intent is absent. A missing NAME extra leaves name null, and then
            // nothing is launched.
            Double latitude = intent == null ? null : Double.valueOf(intent.getDoubleExtra("LATITUDE", 0.0d));
            if (intent != null) {
                longitude = Double.valueOf(intent.getDoubleExtra("LONGITUDE", 0.0d));
            }
            if (name != null && latitude != null && longitude != null) {
                launchWaze(name, latitude.doubleValue(), longitude.doubleValue());
            }
            // Runs even when nothing was launched, closing the chooser in every Waze case.
            finish();
            return;
        }
        super.launchInfo(info);
    }
}
