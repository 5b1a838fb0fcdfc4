/*
 * Gson maps the JSON keys lat and lng to these property names.
 */
package br.com.selrerex.data.model

import com.google.gson.annotations.SerializedName

data class LatLng(
    @SerializedName("lat") val latitude: Double,
    @SerializedName("lng") val longitude: Double
)
