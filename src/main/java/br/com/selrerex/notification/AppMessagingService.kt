/*
 * Receives Firebase Cloud Messaging pushes, turns each one into a posted notification on the
 * "SELREREX_PURCHASE_CHANNEL" channel, and stores each new push token in the injected
 * SessionStore. onMessageReceived builds two intents aimed at NotificationService, one for taps
 * and one for dismissals, and putTargetExtras tells the tap intent which activity to open. On
 * Android N and later a group summary from buildNotification is posted under the fixed id 123.
 * Each message notification gets a fresh id from nextNotificationId, kept in default shared
 * preferences, so earlier notifications are not replaced. The companion lets other code create the
 * channel and check whether the user turned it off.
 */
package br.com.selrerex.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.preference.PreferenceManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.MainApplication
import br.com.selrerex.ui.wallet.WalletActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import br.com.selrerex.android.R
import javax.inject.Inject
import logging.Logger
import notifications.NotificationData
import push.NotificationHelper
import androidx.core.content.ContextCompat
import app.data.SessionStore

class AppMessagingService : FirebaseMessagingService() {

  /**
   * Filled in onCreate through the app component; onNewToken reads it, so injection must happen
   * before any token callback.
   */
  @Inject
  lateinit var preferencesDataSource: SessionStore

  /**
   * When the message parses into NotificationData, a tap opens NotificationRouterActivity with
   * that data under "NotificationData::Extra"; otherwise it falls back to WalletActivity.
   * NotificationService reads TARGET_CLASS back as a Class and forwards the other extras.
   */
  private fun putTargetExtras(intent: Intent, message: RemoteMessage) {
    val notificationData = NotificationData.fromMessage(message)
    // Find the target activity and route to right activity
    if (notificationData != null) {
      intent.putExtra(NotificationService.TARGET_CLASS, NotificationRouterActivity::class.java)
      intent.putExtra("NotificationData::Extra", notificationData)
    } else {
      intent.putExtra(NotificationService.TARGET_CLASS, WalletActivity::class.java)
    }
  }

  /**
   * Builds the group summary with a fixed title and summary text from resources, marked as summary
   * of the group named after the app, then passes it through NotificationHelper.configure.
   */
  private fun buildNotification(): Notification {
    val builder = NotificationCompat
        .Builder(this, "SELREREX_PURCHASE_CHANNEL")
        .setContentTitle(getString(R.string.app_name))
        .setContentText(getString(R.string.notification_summary))
        .setGroupSummary(true)
        .setGroup(getString(R.string.app_name))
        .setWhen(System.currentTimeMillis())
    val configuredBuilder = NotificationHelper.configure(builder, this)
    return configuredBuilder.build()
  }

  /**
   * Returns the next notification id stored in the shared preferences, never 0.
   */
  private fun nextNotificationId(): Int {
    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
    if (sharedPreferences == null) {
      return 0
    } else {
      var nextId = 0
      nextId = sharedPreferences.getInt(
          AppMessagingService::class.java.name + "::NOTIFICATION", nextId)
      // With no stored value the default 0 becomes 1; a stored -1 would become 0, which the next
      // check turns into 1.
      nextId++
      if (nextId == 0) {
        nextId++
      }
      // apply() writes to disk in the background, but the in-memory preferences hold the new value
      // at once, so the next call reads it.
      sharedPreferences.edit().putInt(AppMessagingService::class.java.name + "::NOTIFICATION", nextId).apply()
      return nextId
    }
  }

  /**
   * Wraps [intent] in a service [PendingIntent], using the current time as request code.
   */
  private fun createServicePendingIntent(intent: Intent): PendingIntent =
      PendingIntent.getService(this, System.currentTimeMillis().toInt(), intent, 0)

  override fun onMessageReceived(message: RemoteMessage) {
    Logger.log("Received notification")

    // Each value falls back to the "title" or "body" entry of the data when the first source is null.
    // Both can still end up null and are posted anyway.
    val title = message.notification?.title ?: message.data?.get("title")
    val body = message.notification?.body ?: message.data?.get("body")

    // Dismissing the notification starts NotificationService with the delete action, which only
    // records analytics.
    val deleteIntent = Intent(this, NotificationService::class.java).setAction(NotificationService.NOTIFICATION_DELETE)

    val actionIntent = Intent(this, NotificationService::class.java).setAction(NotificationService.NOTIFICATION_ACTION)
    putTargetExtras(actionIntent, message)

    try {
      val fcmManagerNotification = buildNotification()
      // The message notification carries the tap and delete intents and shows the whole body when
      // expanded through BigTextStyle.
      val tagsNotification = NotificationCompat
          .Builder(this, "SELREREX_PURCHASE_CHANNEL")
          .setContentIntent(createServicePendingIntent(actionIntent))
          .setDeleteIntent(createServicePendingIntent(deleteIntent))
          .setContentTitle(title)
          .setContentText(body)
          .setStyle(NotificationCompat.BigTextStyle().bigText(body))
      val configuredBuilder = NotificationHelper.configure(tagsNotification, this)
      val notification = configuredBuilder.build()

      Logger.log("Received notification dispatched")

      // The summary is posted only from Android N up; because its id is always 123, each post
      // replaces the previous summary.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        NotificationManagerCompat.from(this).notify(
            123, fcmManagerNotification)
      }
      // The id is taken only here, after building succeeded, so a failure above consumes no id.
      NotificationManagerCompat.from(this).notify(nextNotificationId(), notification)
    } catch (exception: Exception) {
      // Any failure while building or posting is only logged, and the message is dropped.
      Logger.error(exception)
    }
  }

  /**
   * Injection must follow super.onCreate and come before onNewToken or onMessageReceived use
   * injected fields.
   */
  override fun onCreate() {
    super.onCreate()
    (application as MainApplication).appComponent.inject(this)
  }

  override fun onNewToken(token: String) {
    super.onNewToken(token)
    Logger.log("Firebase App Id changed, scheduling update")
    preferencesDataSource.setPushToken(token)
  }

  companion object {

    /**
     * Before Android O there are no channels, so it reports enabled. From O on it reports disabled
     * only when the channel exists with IMPORTANCE_NONE; a missing channel counts as enabled.
     */
    fun isChannelEnabled(context: Context): Boolean {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return true
      val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
      val channel = notificationManager.getNotificationChannel("SELREREX_PURCHASE_CHANNEL")
      return channel?.importance?.let { if (it == NotificationManager.IMPORTANCE_NONE) false else true } ?: true
    }

    /**
     * The channel id must match the one both builders use; IMPORTANCE_HIGH lets messages appear as
     * heads-up notifications.
     */
    fun createNotificationChannel(context: Context) {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return

      val channelName = context.getString(br.com.selrerex.android.R.string.purchase_notification_channel)

      val channel = NotificationChannel(
          "SELREREX_PURCHASE_CHANNEL", channelName, NotificationManager.IMPORTANCE_HIGH)
      channel.enableVibration(true)
      channel.enableLights(true)
      channel.setShowBadge(true)
      channel.description = context.getString(br.com.selrerex.android.R.string.purchase_notification_channel_description)

      channel.lightColor = ContextCompat.getColor(
          context, br.com.selrerex.android.R.color.color_accent)

      val notificationManager = context.getSystemService(
          Context.NOTIFICATION_SERVICE) as NotificationManager
      notificationManager.createNotificationChannel(channel)
    }
  }
}
