/*
 * Describes one opening-hours entry as two strings: a days text and a time interval read from the
 * JSON key time_interval. Parcelling is delegated to the generated PaperParcelOpeningHour helper.
 */
package br.com.selrerex.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import paperparcel.PaperParcel

@PaperParcel
data class OpeningHour(
        val days: String,
        @SerializedName("time_interval") val timeInterval: String
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OpeningHour> = PaperParcelOpeningHour.CREATOR
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        PaperParcelOpeningHour.writeToParcel(this, dest, flags)
    }

    override fun describeContents(): Int = 0
}
