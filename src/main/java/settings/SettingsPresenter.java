/*
 * Presenter contract for the settings screen: load the current user, with or without the cached
 * copy, and log out. DefaultImpls.loadUser is a static entry point that fills in omitted
 * arguments.
 */
package settings;

import app.base.MvpPresenter;

public interface SettingsPresenter extends MvpPresenter<SettingsView> {
    void loadUser(boolean useCache);

    void logout();

    final class DefaultImpls {
        public static void loadUser(SettingsPresenter settingsPresenter, boolean useCache, int i, Object obj) {
            // A non-null trailing argument is rejected outright instead of being ignored.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUser");
            }
            // Bit 0 of the mask means the argument was omitted; it defaults to true
            if ((i & 1) != 0) {
                useCache = true;
            }
            settingsPresenter.loadUser(useCache);
        }
    }
}
