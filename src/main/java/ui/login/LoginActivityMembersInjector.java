/*
 * Dagger members injector for LoginActivity: each injectMembers call takes a LoginPresenter from
 * the provider and writes it into the activity's presenter field through the static
 * injectPresenter, which callers can also use directly.
 */
package ui.login;

import br.com.selrerex.ui.login.LoginActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
    private final Provider<LoginPresenter> presenterProvider;

    public LoginActivityMembersInjector(Provider<LoginPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        injectPresenter(instance, this.presenterProvider.get());
    }

    public static void injectPresenter(LoginActivity loginActivity, LoginPresenter loginPresenter) {
        loginActivity.presenter = loginPresenter;
    }
}
