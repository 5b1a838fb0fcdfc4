package br.com.selrerex.data.model

import com.google.gson.annotations.SerializedName

/**
 * Data model class to represent an address component of a [GooglePlace].
 */

data class AddressComponent(
    @SerializedName("long_name") val longName: String,
    @SerializedName("short_name") val shortName: String,
    @SerializedName("types") val types: List<String>
)
