/*
 * Its ActivityComponent is built from an ActivityGuard, while QRCodeDialogFragment, which is not
 * an activity, is injected here directly.
 */
package app.di;

import app.di2.ActivityGuard;
import app.qrcode.QRCodeDialogFragment;

/**
 * Holds the presenters of one screen, kept across its recreations.
 */
public interface ActivitySubcomponent {
  void inject(QRCodeDialogFragment target);

  ActivityComponent createActivityComponent(ActivityGuard activityGuard);
}
