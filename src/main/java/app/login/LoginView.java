/*
 * View contract for login: show the signed-in user or a merged list of error messages.
 */
package app.login;

import br.com.selrerex.data.model.User;

import app.base.MvpView;

import java.io.IOException;
import java.util.List;

public interface LoginView extends MvpView {

    void showUser(User user);

    void showErrors(List<String> errors) throws IOException;
}
