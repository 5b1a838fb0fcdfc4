/*
 * Gives the distance from a LatLng to a latitude and longitude pair through GeoDistance.distance,
 * passing the given pair as the first point and the LatLng as the second.
 */
package br.com.selrerex.data.model;

import br.com.selrerex.util.GeoDistance;

public final class GooglePlaceKt {
    public static final double distanceTo(LatLng latLng, double latitude, double longitude) {
        return GeoDistance.distance(latitude, longitude, latLng.getLatitude(), latLng.getLongitude());
    }
}
