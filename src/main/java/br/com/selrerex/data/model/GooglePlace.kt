package br.com.selrerex.data.model

import com.google.gson.annotations.SerializedName

/**
 * Data model class to represent a Google place.
 */

data class GooglePlace(
    @SerializedName("address_components") val addressComponents: List<AddressComponent>,
    @SerializedName("formatted_address") val formattedAddress: String,
    val geometry: Geometry ?= null,
    var distance: Double = 0.0
)
