/*
 * Models a product offer read from JSON, with a debit price and an optional credit price. Price
 * display strings are formatted lazily by NumberUtils and cached in transient fields, so they are
 * not serialized. Callers choose a price or its text by passing DEBIT or CREDIT, and parcelling
 * goes through the generated PaperParcelOffer.
 */
package br.com.selrerex.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import paperparcel.PaperParcel
import app.util.NumberUtils

@PaperParcel
data class Offer(
        val id: Long,
        @SerializedName("product_id") val productId: Long,
        @SerializedName("product_name") val productName: String,
        @SerializedName("original_price") val originalPrice: Double,
        val price: Double,
        @SerializedName("price_credit") val priceCredit: Double?,
        @SerializedName("quantity_min") val quantityMin: Float,
        @SerializedName("quantity_max") val quantityMax: Float,
        val infos: List<Info>,
        val labels: List<StyledLabel>,
        val message: String? = null
) : Parcelable {

    companion object {
        const val DEBIT = "debit"
        const val CREDIT = "credit"
        @JvmField val CREATOR: Parcelable.Creator<Offer> = PaperParcelOffer.CREATOR
    }

    // Transient fields may be left null when the object is created without its constructor (e.g. by Gson)
    @Transient
    var formattedPrice: String = ""
        get() {
            if (field.isNullOrEmpty()) {
                // Formatted on first read and cached, so later reads reuse it. Setting it to an
                // empty string through the public setter makes the next read format it again.
                field = NumberUtils.format(price, 3, 2)
            }
            return field
        }

    @Transient
    var formattedPriceCredit: String = ""
        get() {
            // Stays empty while priceCredit is null, since there is nothing to format.
            if (field.isNullOrEmpty() && priceCredit != null) {
                field = NumberUtils.format(priceCredit, 3, 2)
            }
            return field
        }

    @Transient
    var formattedOriginalPrice: String = ""
        get() {
            if (field.isNullOrEmpty()) {
                field = NumberUtils.format(originalPrice, 3, 2)
            }
            return field
        }
        private set

    fun getFormattedPricePerPaymentType(paymentType: String): String {
        // Any payment type other than DEBIT, including CREDIT or an unknown string, returns the
        // credit text.
        return if (paymentType == DEBIT) {
            formattedPrice
        } else {
            formattedPriceCredit
        }
    }

    fun getPricePerPaymentType(paymentType: String): Double {
        // Falls back to price when priceCredit is null. For example, "credit" with price 10.0 and
        // priceCredit 10.5 returns 10.5, and with priceCredit null it returns 10.0.
        return if (paymentType == DEBIT || priceCredit == null) {
            price
        } else {
            priceCredit
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        PaperParcelOffer.writeToParcel(this, dest, flags)
    }

    override fun describeContents(): Int = 0
}
