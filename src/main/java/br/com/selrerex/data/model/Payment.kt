/*
 * Models a payment decoded from JSON, linking a product quantity, its status texts, the Company
 * and a QR code token. The distance and event list are optional and default to null. Parcelling
 * delegates to the generated PaperParcelPayment.
 */
package br.com.selrerex.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import paperparcel.PaperParcel

@PaperParcel
data class Payment(
        val id: String,
        @SerializedName("product_name") val productName: String,
        val quantity: Double,
        @SerializedName("quantity_label") val quantityLabel: String,
        @SerializedName("remaining_quantity") val remainingQuantity: Double,
        val state: String?,
        @SerializedName("state_name") val stateName: String,
        @SerializedName("time_status") val timeStatus: String,
        val time: String,
        @SerializedName("have_transactions") val hasTransactions: Boolean,
        val company: Company,
        @SerializedName("qrcode_token") val qrCodeToken: String,
        val distanceInMeters: Int? = null,
        val events: List<PaymentEvent>? = null
) : Parcelable {

    /**
     * Compares the raw state code, not stateName. A null state or any other code gives false.
     */
    fun isAwaitingPayment(): Boolean = state == "awaiting_payment"

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Payment> = PaperParcelPayment.CREATOR
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        PaperParcelPayment.writeToParcel(this, dest, flags)
    }

    override fun describeContents(): Int = 0
}
