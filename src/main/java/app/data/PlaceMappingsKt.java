/*
 * Converts a geocoding result into the app's Place model by picking address components by their
 * type tags. findAddressComponent scans components in list order and returns the first match, so
 * list order decides which component wins. toPlace fills a missing city or state with an empty
 * string and missing coordinates with 0.0. When no route is found it falls back to the formatted
 * address. The one-argument overload tags the result as the current location.
 */
package app.data;

import br.com.selrerex.data.model.AddressComponent;
import br.com.selrerex.data.model.Geometry;
import br.com.selrerex.data.model.GooglePlace;
import br.com.selrerex.data.model.LatLng;
import br.com.selrerex.data.model.Place;
import br.com.selrerex.data.model.PlaceKt;
import br.com.selrerex.data.model.PlaceType;

import java.util.Arrays;
import java.util.List;

public final class PlaceMappingsKt {

    // Returns the first component that has any of the given types.
    public static AddressComponent findAddressComponent(List<AddressComponent> list, String... types) {
        // If no types are given, nothing can match and the result is null.
        List<String> wanted = Arrays.asList(types);
        for (AddressComponent component : list) {
            for (String type : component.getTypes()) {
                if (wanted.contains(type)) {
                    return component;
                }
            }
        }
        return null;
    }

    public static Place toPlace(GooglePlace place, @PlaceType String type) {
        // Both tags are tested in one pass, so the winner is whichever matching component comes
        // first in the list, not locality by preference; if an administrative_area_level_2
        // component precedes the locality, its long name is used.
        AddressComponent cityComponent = findAddressComponent(place.getAddressComponents(), "locality",
                "administrative_area_level_2");
        String city = cityComponent == null ? null : cityComponent.getLongName();
        if (city == null) {
            city = "";
        }
        AddressComponent stateComponent = findAddressComponent(place.getAddressComponents(), "administrative_area_level_1");
        // The state takes the component's short name, while city, zip code and route take long
        // names.
        String state = stateComponent == null ? null : stateComponent.getShortName();
        if (state == null) {
            state = "";
        }
        AddressComponent zipComponent = findAddressComponent(place.getAddressComponents(), "postal_code");
        String zipCode = zipComponent == null ? null : zipComponent.getLongName();
        Geometry geometry = place.getGeometry();
        LatLng latLng = geometry == null ? null : geometry.getLocation();
        AddressComponent routeComponent = findAddressComponent(place.getAddressComponents(), "route");
        String route = routeComponent == null ? null : routeComponent.getLongName();
        // The label is city + "-" + state, so with both missing it is just "-"; the zip code,
        // unlike city and state, may stay null.
        return new Place(null,
                route == null ? place.getFormattedAddress() : route,
                city,
                state,
                city + "-" + state,
                zipCode,
                latLng == null ? 0.0 : latLng.getLatitude(), latLng == null ? 0.0 : latLng.getLongitude(),
                place.getFormattedAddress(),
                type, place.getDistance());
    }

    public static Place toPlace(GooglePlace place) {
        return toPlace(place, PlaceKt.CURRENT_LOCATION);
    }
}
