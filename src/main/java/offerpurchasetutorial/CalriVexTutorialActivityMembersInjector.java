/*
 * Assigns the session store to the tutorial activity by plain field access, which needs a public
 * field in that package.
 */
package offerpurchasetutorial;

import app.data.SessionStore;

import br.com.selrerex.ui.offer_purchase_tutorial.CalriVexTutorialActivity;

/**
 * Writes the session store straight into CalriVexTutorialActivity's field.
 */
public final class CalriVexTutorialActivityMembersInjector {
  public static void injectMembers(CalriVexTutorialActivity instance, SessionStore preferences) {
    instance.preferences = preferences;
  }
}
