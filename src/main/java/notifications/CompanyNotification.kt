/*
 * Carries a company id through a Parcel as one long. CREATOR reads that long back exactly as
 * writeToParcel wrote it.
 */
package notifications

import android.os.Parcel
import android.os.Parcelable

class CompanyNotification(val companyId: Long) : NotificationData() {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(companyId)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<CompanyNotification> {
      override fun createFromParcel(source: Parcel) = CompanyNotification(source.readLong())

      override fun newArray(size: Int) = arrayOfNulls<CompanyNotification>(size)
    }
  }
}
