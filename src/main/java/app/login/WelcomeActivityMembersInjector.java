/*
 * Gives WelcomeActivity its login presenter by assigning the activity's presenter field directly.
 */
package app.login;

import br.com.selrerex.ui.welcome.WelcomeActivity;

public final class WelcomeActivityMembersInjector {

    public static void injectPresenter(WelcomeActivity instance, TokenLoginPresenter presenter) {
        instance.presenter = presenter;
    }
}
