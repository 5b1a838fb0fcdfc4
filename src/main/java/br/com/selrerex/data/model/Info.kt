/*
 * Carries one typed text message as two immutable strings. Parcelling is delegated to the
 * generated PaperParcelInfo, whose CREATOR rebuilds instances and whose writeToParcel writes them.
 */
package br.com.selrerex.data.model

import android.os.Parcel
import android.os.Parcelable
import paperparcel.PaperParcel

@PaperParcel
data class Info(val type: String, val message: String) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Info> = PaperParcelInfo.CREATOR
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        PaperParcelInfo.writeToParcel(this, dest, flags)
    }

    override fun describeContents(): Int = 0
}
