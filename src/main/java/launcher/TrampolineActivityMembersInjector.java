/*
 * Assigns the session store by plain field access. Because the activity lives in another package,
 * its field must be public for this to compile.
 */
package launcher;

import app.data.SessionStore;

import br.com.selrerex.ui.launcher.TrampolineActivity;

/**
 * Writes the session store straight into TrampolineActivity's field.
 */
public final class TrampolineActivityMembersInjector {
  public static void injectMembers(TrampolineActivity instance, SessionStore preferencesDataSource) {
    instance.preferencesDataSource = preferencesDataSource;
  }
}
