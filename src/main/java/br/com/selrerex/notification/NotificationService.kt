/*
 * Handles the intents behind notification taps and dismissals. A dismissal records an analytics
 * event; a tap records one and opens the activity named in the TARGET_CLASS extra. Each start is
 * handled in one pass, then the service stops itself and asks not to be restarted.
 */
package br.com.selrerex.notification

import app.analytics.AnalyticsTracker
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import app.MainApplication
import javax.inject.Inject

/**
 * Service used to respond to user interaction on the notifications.
 * This creates the correct activity and add needed configuration on it
 */
class NotificationService : Service() {

  @Inject
  lateinit var analyticsManager: AnalyticsTracker

  companion object {

    const val NOTIFICATION_DELETE = "br.com.selrerex.NOTIFICATION_DELETE"
    const val NOTIFICATION_ACTION = "br.com.selrerex.NOTIFICATION_ACTION"
    const val TARGET_CLASS = "NotificationService::TARGET_CLASS"
  }

  private fun launchTargetActivity(context: Context, intent: Intent) {
    // Uses the application's current activity as the starting context when there is one, and the
    // application context otherwise.
    val currentActivity = (context.applicationContext as MainApplication).currentActivity ?: context.applicationContext
    // Without a Class in the extra nothing is launched.
    val activityClass: Class<*> = intent.getSerializableExtra(TARGET_CLASS) as? Class<*> ?: return
    val activityIntent = Intent(currentActivity, activityClass)
    intent.extras?.let {
      // TARGET_CLASS is removed so only the payload, such as "NotificationData::Extra", reaches
      // the activity.
      it.remove(TARGET_CLASS)
      activityIntent.putExtras(it)
    }
    // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK; from an activity, its
    // simple class name is passed as "BaseActivity::PARENT" instead.
    when (currentActivity == context.applicationContext) {
      true -> activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      false -> activityIntent.putExtra("BaseActivity::PARENT", currentActivity.javaClass.simpleName)
    }
    currentActivity.startActivity(activityIntent)
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    if (intent == null) {
      stopSelf()
      return START_NOT_STICKY
    }

    (applicationContext as MainApplication).appComponent.inject(this)

    // Actions other than these two are ignored, and the service still stops.
    if (intent.action == NOTIFICATION_ACTION) {
      analyticsManager.trackNotificationOpen()
      launchTargetActivity(this, intent)
    } else if (intent.action == NOTIFICATION_DELETE) {
      analyticsManager.trackNotificationDismiss()
    }

    stopSelf()
    return START_NOT_STICKY
  }

  override fun onBind(intent: Intent?): IBinder? {
    return null
  }
}
