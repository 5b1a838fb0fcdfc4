package br.com.selrerex.data.model

import com.google.gson.annotations.SerializedName

/**
 * Holds account data whose snake_case JSON keys, such as "security_code", map onto camelCase
 * properties; the card and profile fields are optional.
 */
data class User(
    val id: Long,
    val email: String,
    @SerializedName("security_code") val securityCode: String,
    @SerializedName("authentication_token") val authToken: String,
    val card: String? = null,
    val profile: Profile? = null
)
