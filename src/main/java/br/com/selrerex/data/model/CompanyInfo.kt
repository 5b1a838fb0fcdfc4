/*
 * Carries an optional footer message read from the "footer_message" key. It implements Parcelable
 * by handing both writing and the static CREATOR to PaperParcelCompanyInfo, and describeContents
 * returns 0 for plain contents.
 */
package br.com.selrerex.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import paperparcel.PaperParcel

@PaperParcel
data class CompanyInfo(
    @SerializedName("footer_message") val footerMessage: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompanyInfo> = PaperParcelCompanyInfo.CREATOR
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        PaperParcelCompanyInfo.writeToParcel(this, dest, flags)
    }

    override fun describeContents() = 0
}
