/*
 * Holds one company's data, with JSON keys mapped to properties through SerializedName, and makes
 * it Parcelable so Android components can pass it around. Both writing to a Parcel and the static
 * CREATOR delegate to PaperParcelCompany. Optional fields default to null, false or zero when a
 * constructor call omits them.
 */
package br.com.selrerex.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import paperparcel.PaperParcel

@PaperParcel
data class Company(
    val id: Long,
    val name: String,
    val latitude: Double,
    val longitude: Double,
    @SerializedName("formatted_distance") val formattedDistance: String? = null,
    @SerializedName("short_address") val shortAddress: String,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("opening_hours") val openingHours: List<OpeningHour> ?,
    @SerializedName("infos") val companyInfo: CompanyInfo? = null,
    @SerializedName("is_favorite") val favorite: Boolean = false,
    @SerializedName("favorites_count") val favoritesCount: Long = 0L,
    @SerializedName("is_new") val isNew: Boolean = false,
    @SerializedName("have_vip") val hasVip: Boolean = false,
    @SerializedName("offers_helper") val offersHelper: String? = null,
    val labels: List<StyledLabel> ?= null,
    val offers: List<Offer> ?= null,
    @SerializedName("more_services") val moreServices: String? = null
) : Parcelable {

    companion object {
        const val FIRST_PRICE_OFFERS_HELPER = "first_price"

        /**
         * JvmField exposes CREATOR as a static field, which Android looks up to rebuild a Company
         * from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Company> = PaperParcelCompany.CREATOR
    }

    /**
     * True only when offersHelper is exactly "first_price"; null or any other value gives false.
     */
    fun isFirstPrice() = offersHelper == FIRST_PRICE_OFFERS_HELPER

    override fun writeToParcel(dest: Parcel, flags: Int) {
        PaperParcelCompany.writeToParcel(this, dest, flags)
    }

    /**
     * Zero reports that the parcelled contents hold no special objects such as file descriptors.
     */
    override fun describeContents() = 0
}
