/*
 * The constructor takes an Activity but keeps no reference to it, so the class holds no state.
 */
package app.di2;

import android.app.Activity;

public final class ActivityGuard {
  public ActivityGuard(Activity activity) {
  }
}
