/*
 * Injects the presenter by assigning it directly to the activity's presenter field, replacing any
 * earlier value.
 */
package settings;

import br.com.selrerex.ui.settings.SettingsActivity;

public final class SettingsActivityMembersInjector {

    public static void injectPresenter(SettingsActivity instance, SettingsPresenter settingsPresenter) {
        instance.presenter = settingsPresenter;
    }

}
