/*
 * Response wrapper holding a list of places under the field name locations. The constructor
 * rejects a null list, though an empty list is accepted.
 */
package br.com.selrerex.data.remote.model;

import br.com.selrerex.data.model.Place;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PlacesResponse {
    private final List<Place> locations;

    public PlacesResponse(List<Place> locations) {
        Intrinsics.checkNotNullParameter(locations, "locations");
        this.locations = locations;
    }

    public final List<Place> getLocations() {
        return this.locations;
    }
}
