/*
 * Payment details for an offer; the offer ID and payment method use snake_case JSON keys.
 */
package br.com.selrerex.data.remote.model

import com.google.gson.annotations.SerializedName

data class PaymentRequest(
    val quantity: Float,
    @SerializedName("offer_id") val offerId: Long,
    @SerializedName("payment_method") val paymentMethod: String
)
