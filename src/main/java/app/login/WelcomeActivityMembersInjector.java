package app.login;

import br.com.selrerex.ui.welcome.WelcomeActivity;

import dagger.MembersInjector;

public final class WelcomeActivityMembersInjector implements MembersInjector<WelcomeActivity> {

    /**
     * Dagger field injection needs WelcomeActivity.presenter to be non-private.
     */
    public static void injectPresenter(WelcomeActivity instance, TokenLoginPresenter presenter) {
        instance.presenter = presenter;
    }
}
