package br.com.selrerex.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import paperparcel.PaperParcel

/**
 * Describes a label's name and its text and background colors, stored as strings from snake_case
 * JSON keys. It is passed between Android components as a Parcelable whose parceling code
 * PaperParcel generates.
 */
@PaperParcel
data class StyledLabel(
    val name: String,
    @SerializedName("text_color") val textColor: String,
    @SerializedName("background_color") val backgroundColor: String
) : Parcelable {
    companion object {
        @JvmField val CREATOR = PaperParcelStyledLabel.CREATOR
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) =
        PaperParcelStyledLabel.writeToParcel(this, dest, flags)
}
