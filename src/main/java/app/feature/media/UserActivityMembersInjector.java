package app.feature.media;

import br.com.selrerex.ui.user.UserActivity;

import dagger.MembersInjector;

public final class UserActivityMembersInjector implements MembersInjector<UserActivity> {

    /**
     * Writes the presenter straight into the activity's field, with null stored as given.
     */
    public static void injectPresenter(UserActivity instance, UserPresenterContract presenter) {
        instance.presenter = presenter;
    }
}
