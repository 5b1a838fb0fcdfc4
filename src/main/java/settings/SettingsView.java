/*
 * Screen contract the settings presenter drives: showing home or profile setup with the loaded
 * user, going to login, and reporting a failed logout.
 */
package settings;

import br.com.selrerex.data.model.User;

import app.base.MvpView;

public interface SettingsView extends MvpView {
    void showHome(User user);
    void showProfileSetup(User user);
    void navigateToLogin();
    void showLogoutError();
}
