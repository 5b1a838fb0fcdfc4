/*
 * Carries a wallet's codes, review flag, sync time and one page of payments; Gson reads the
 * annotated fields from snake_case keys.
 */
package br.com.selrerex.data.model

import com.google.gson.annotations.SerializedName

data class Wallet(
    @SerializedName("security_code") val securityCode: String?,
    @SerializedName("qrcode_token") val qrCodeToken: String?,
    @SerializedName("request_review") val requestReview: Boolean = false,
    val syncedAt: String? = null,
    val payments: MutableList<Payment>? = null,
    val hasMorePayments: Boolean = false
)
