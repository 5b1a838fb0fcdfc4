/*
 * Presenter contract for a LoginView that starts a login from a token string.
 */
package app.login;

import app.base.MvpPresenter;

public interface TokenLoginPresenter extends MvpPresenter<LoginView> {

    void loginWithToken(String token);
}
