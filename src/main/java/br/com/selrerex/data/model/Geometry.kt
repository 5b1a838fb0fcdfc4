package br.com.selrerex.data.model

/**
 * Where a [GooglePlace] lies.
 */
data class Geometry(val location: LatLng)
