/*
 * A Dagger members injector that sets the presenter field of ProfileActivity. injectMembers takes
 * a value from the provider on each call and hands it to the static injectPresenter, which can
 * also be called directly.
 */
package app.profile;

import br.com.selrerex.ui.profile.ProfileActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileActivityMembersInjector implements MembersInjector<ProfileActivity> {

    private final Provider<ProfileView> presenterProvider;

    public ProfileActivityMembersInjector(Provider<ProfileView> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ProfileActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(ProfileActivity instance, ProfileView presenter) {
        // Assigns the field directly, so it must be visible from this package.
        instance.presenter = presenter;
    }
}
