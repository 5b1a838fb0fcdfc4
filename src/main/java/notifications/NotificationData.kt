/*
 * Turns a push message's data map into a parcelable target, checked in a fixed order so that a
 * usable company id wins over a payment id.
 */
package notifications

import android.os.Parcelable
import com.google.firebase.messaging.RemoteMessage

/**
 * What a push message points at. It travels on the notification's tap intent to
 * NotificationRouterActivity, which opens the matching screens.
 */
abstract class NotificationData : Parcelable {

  override fun describeContents(): Int = 0

  companion object {

    /**
     * A message whose data carries "company_id" points at that company's offers, one carrying
     * "payment_id" at that payment; any other message gives null.
     */
    fun fromMessage(message: RemoteMessage): NotificationData? {
      val data = message.data
      // If company_id is not a number, toLongOrNull gives null and the message falls through to
      // the payment check. For example, "12" gives CompanyNotification(12) but "abc" does not.
      data["company_id"]?.toLongOrNull()?.let { return CompanyNotification(it) }
      data["payment_id"]?.let { return PaymentNotification(it) }
      return null
    }
  }
}
