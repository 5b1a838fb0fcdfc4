/*
 * Carries a payment id through a Parcel as one string. writeToParcel always writes a non-null
 * value, because paymentId is non-null, and createFromParcel relies on that when it asserts with
 * !!.
 */
package notifications

import android.os.Parcel
import android.os.Parcelable

class PaymentNotification(val paymentId: String) : NotificationData() {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(paymentId)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<PaymentNotification> {
      override fun createFromParcel(source: Parcel) = PaymentNotification(source.readString()!!)

      override fun newArray(size: Int) = arrayOfNulls<PaymentNotification>(size)
    }
  }
}
