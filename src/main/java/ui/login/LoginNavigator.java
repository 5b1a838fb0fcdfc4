/*
 * Routes a signed-in user out of the login flow.
 */
package ui.login;

import android.app.Activity;
import android.content.Intent;

import br.com.selrerex.data.model.Profile;
import br.com.selrerex.data.model.User;
import br.com.selrerex.ui.location_request.LocationRequestActivity;
import br.com.selrerex.ui.user.CompleteProfileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoginNavigator {
    /**
     * Finishes every activity of the task affinity first, so none of them remain behind the new
     * screens. A completed profile gets LocationRequestActivity only. A null or incomplete profile
     * gets a two-entry stack where CompleteProfileActivity opens on top and back leads to
     * LocationRequestActivity.
     */
    public static final void startPostLoginFlow(Activity activity, User user) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(user, "user");
        activity.finishAffinity();
        Profile profile = user.getProfile();
        boolean completed = false;
        if (profile != null && profile.getCompleted()) {
            completed = true;
        }
        if (completed) {
            activity.startActivity(new Intent(activity, LocationRequestActivity.class));
        } else {
            activity.startActivities(new Intent[]{new Intent(activity, LocationRequestActivity.class), new Intent(activity, CompleteProfileActivity.class)});
        }
    }
}
