/*
 * Screen contract the login presenter drives: the error maps come from
 * FieldErrorsException.getErrors() and map string keys to lists of messages, and showEmail
 * receives the address a code was requested for.
 */
package ui.login;

import br.com.selrerex.data.model.User;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import app.base.MvpView;

public interface LoginView extends MvpView {
    void showLoginErrors(Map<String, ? extends List<String>> errors) throws IOException;
    void showEmptyCodeError();
    void showEmail(String email);
    void showRegisterErrors(Map<String, ? extends List<String>> errors) throws IOException;
    void showEmptyEmailError();
    void showLoggedUser(User user);
    void showMissingEmailError();
}
