/*
 * Login presenter contract: register takes an email address, verifyCode a code.
 */
package ui.login;

import app.base.MvpPresenter;

public interface LoginPresenter extends MvpPresenter<LoginView> {
    void register(String email);
    void verifyCode(String code);
}
