/*
 * Wraps the platform distance calculation for callers that want a plain Double.
 */
package br.com.selrerex.util

import android.location.Location

object GeoDistance {

    /**
     * Distance in metres between two coordinates.
     */
    @JvmStatic
    fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val results = FloatArray(1)
        // The distance in metres lands in results[0] as a Float and is widened on return.
        Location.distanceBetween(lat1, lon1, lat2, lon2, results)
        return results[0].toDouble()
    }
}
