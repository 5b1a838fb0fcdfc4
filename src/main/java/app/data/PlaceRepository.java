package app.data;

import br.com.selrerex.data.model.GooglePlace;
import br.com.selrerex.data.model.Place;
import br.com.selrerex.data.remote.model.GooglePlacesAutoCompleteResponse;

import j8.h_2;

import java.util.List;

/**
 * Source of places. Search and autocomplete take the caller's coordinates along with the query.
 */
public interface PlaceRepository {

    h_2<Place> getSavedPlace();

    h_2<GooglePlacesAutoCompleteResponse> getAutocompletePredictions(double latitude, double longitude);

    h_2<List<GooglePlace>> searchPlaces(String searchString, double latitude, double longitude);

    h_2<Object> savePlace(Place place);

    h_2<Place> getCurrentLocation();
}
