/*
 * Tells MainApplication which activity is in the foreground by forwarding lifecycle events to its
 * updateCurrentActivity method. Started and resumed events make the activity current. A destroyed
 * event clears the current activity, but only if it is the tracked one. The other callbacks only
 * check their arguments for null. The application is found through
 * ContextUtils.getMainApplication, and each callback does nothing when that returns null.
 */
package app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.util.ContextUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // checkNotNullParameter throws if the platform passes a null activity; this callback does
        // nothing else.
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        MainApplication application = ContextUtils.getMainApplication(activity);
        // Acts only when the destroyed activity is the tracked one. One destroyed for a configuration
        // change stays current, so its new instance is not reported again; otherwise none is current.
        if (Intrinsics.areEqual(application != null ? application.getCurrentActivity() : null, activity)) {
            MainApplication currentApplication = ContextUtils.getMainApplication(activity);
            if (currentApplication != null) {
                currentApplication.updateCurrentActivity(activity.isChangingConfigurations() ? activity : null, null);
            }
        }

    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        MainApplication application = ContextUtils.getMainApplication(activity);
        if (application != null) {
            // The same activity is passed again after onActivityStarted, so the class is unchanged
            // and updateCurrentActivity records it without reporting a second screen.
            application.updateCurrentActivity(activity, null);
        }

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        MainApplication application = ContextUtils.getMainApplication(activity);
        if (application != null) {
            // The bundle is null, so updateCurrentActivity reports a screen whenever this
            // activity's class differs from the tracked one.
            application.updateCurrentActivity(activity, null);
        }

    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
