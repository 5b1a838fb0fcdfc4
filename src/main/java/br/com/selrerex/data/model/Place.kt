/*
 * Holds a place record decoded by Gson and passed between Android components as a Parcelable whose
 * parceling code PaperParcel generates. Every parameter has a default, so a Place can be built
 * with any subset of fields.
 */
package br.com.selrerex.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import paperparcel.PaperParcel

@PaperParcel
data class Place(val id: String? = null,
                 val address: String? = null,
                 val city: String? = null,
                 val state: String? = null,
                 val name: String? = null,
                 @SerializedName("zipcode") val zipcode: String? = null,
                 val latitude: Double = 0.0,
                 val longitude: Double = 0.0,
                 @SerializedName("full_address") val fullAddress: String? = null,
                 @SerializedName("place") @param:PlaceType val type: String? = "other",
                 val distance: Double? = null) : Parcelable {
    companion object {
        @JvmField val CREATOR = PaperParcelPlace.CREATOR
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) =
            PaperParcelPlace.writeToParcel(this, dest, flags)
}
