/*
 * Sets the given presenter on a UserActivity's presenter field, overwriting any earlier value.
 */
package app.feature.media;

import br.com.selrerex.ui.user.UserActivity;

public final class UserActivityMembersInjector {

    public static void injectPresenter(UserActivity instance, UserPresenterContract presenter) {
        instance.presenter = presenter;
    }
}
