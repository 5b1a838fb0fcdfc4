/*
 * Supplies the place that company lists are centred on. That is the place saved in the session
 * store or, failing that, the device's location turned into an address by the server's geocoder. A
 * LocationCache keeps the last located result and supplies the stream used when locating fails.
 */
package app.data

import android.content.Context
import api.AppApi
import app.location.LocationFetcher
import br.com.selrerex.data.model.GooglePlace
import br.com.selrerex.data.model.GooglePlaceKt
import br.com.selrerex.data.model.Place
import br.com.selrerex.data.model.PlaceKt
import br.com.selrerex.data.remote.model.GooglePlacesAutoCompleteResponse
import io.reactivex.Observable

/**
 * The device's location and the server's geocoder; the place the user chose is kept in the session.
 */
class LocationDataSourceImpl(private val context: Context,
                             private val api: AppApi,
                             private val preferences: SessionStore) : PlaceRepository {

    private val locationCache = LocationCache()

    override fun getSavedPlace(): Observable<Place> {
        // defer reads the store on each subscribe, so a place saved later is still seen; with no
        // saved place the stream completes empty.
        return Observable.defer {
            preferences.place?.let { Observable.just(it) } ?: Observable.empty()
        }
    }

    override fun reverseGeocode(latitude: Double, longitude: Double): Observable<GooglePlacesAutoCompleteResponse> {
        return api.reverseGeocode("$latitude,$longitude")
    }

    // Each result gets its distance in metres from the given coordinates.
    override fun searchPlaces(searchString: String, latitude: Double, longitude: Double): Observable<List<GooglePlace>> {
        // onEach changes each result and passes on the same list; a result without geometry keeps
        // whatever distance it had.
        return api.searchAddress(searchString)
            .map { response ->
                response.results.onEach { place ->
                    place.geometry?.let { place.distance = GooglePlaceKt.distanceTo(it.location, latitude, longitude) }
                }
            }
    }

    override fun savePlace(place: Place): Observable<Any> {
        return Observable.fromCallable {
            // Overwrites any earlier choice, and getPlace then prefers this place over the current
            // location.
            preferences.place = place
            place
        }
    }

    // A location found less than five minutes ago is reused; otherwise the device is asked again
    // (blocking, so subscribe off the main thread) and its first address becomes the place.
    override fun getCurrentLocation(): Observable<Place> {
        return Observable.defer {
            // Checked at subscribe time, not when getCurrentLocation is called.
            if (locationCache.isCacheValid) {
                Observable.just(locationCache.cached)
            } else {
                // Only the first geocode result becomes the address; with none, address stays null
                // and the final map builds a bare place. A failed fetch or geocode is replaced by
                // the cache's fallback stream.
                Observable.fromCallable { LocationFetcher(context).call() }
                    .flatMap { location ->
                        reverseGeocode(location.latitude, location.longitude)
                            .map { LocationAddress(location, it.results.firstOrNull()?.let(PlaceMappingsKt::toPlace)) }
                    }
                    .doOnNext { locationCache.cache(it) }
                    .onErrorResumeNext { error: Throwable -> locationCache.fallbackOnError(error) }
            }
        }
            .map {
                // Without an address, the place is built from the raw coordinates and tagged
                // CURRENT_LOCATION.
                it.address ?: Place(latitude = it.location.latitude, longitude = it.location.longitude,
                    type = PlaceKt.CURRENT_LOCATION)
            }
    }

    override fun getPlace(): Observable<Place> {
        // getCurrentLocation() is built here, but because it is deferred it locates nothing when a
        // saved place exists.
        return getSavedPlace().switchIfEmpty(getCurrentLocation())
    }
}
