package br.com.selrerex.data.model

import com.google.gson.annotations.SerializedName

/**
 * Holds profile fields as plain data, with photoUrl mapped from the JSON key "photo_url".
 */
data class Profile(
    val name: String? = null,
    val cpf: String? = null,
    val phone: String? = null,
    @SerializedName("photo_url") val photoUrl: String? = null,
    val completed: Boolean = false,
    val corporate: Boolean = false
)
