package app.data;

import br.com.selrerex.data.model.GooglePlace;
import br.com.selrerex.data.model.Place;
import br.com.selrerex.data.remote.model.GooglePlacesAutoCompleteResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * Source of places. Search takes the caller's coordinates along with the query; reverseGeocode finds
 * the addresses at a point.
 */
public interface PlaceRepository {

    Observable<Place> getSavedPlace();

    Observable<GooglePlacesAutoCompleteResponse> reverseGeocode(double latitude, double longitude);

    Observable<List<GooglePlace>> searchPlaces(String searchString, double latitude, double longitude);

    Observable<Object> savePlace(Place place);

    Observable<Place> getCurrentLocation();

    /**
     * The place the company list is centred on: the saved place, else the current location.
     */
    Observable<Place> getPlace();
}
