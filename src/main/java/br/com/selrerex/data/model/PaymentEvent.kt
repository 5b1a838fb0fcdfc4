/*
 * Holds one payment event as a data class that Gson can fill from JSON, where occurredAt comes
 * from the key "occurred_at", and that Android can pass between components as a Parcelable.
 */
package br.com.selrerex.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import paperparcel.PaperParcel
import java.util.Date

@PaperParcel
data class PaymentEvent(
    val title: String,
    val description: String,
    val kind: String,
    @SerializedName("occurred_at") val occurredAt: Date
) : Parcelable {
    companion object {
        /**
         * Android looks up this static field to rebuild instances; PaperParcel generates the
         * parceling code.
         */
        @JvmField val CREATOR = PaperParcelPaymentEvent.CREATOR
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) =
        PaperParcelPaymentEvent.writeToParcel(this, dest, flags)
}
