/*
 * Contract for the user's place list: list, add, update and remove places, read the selected
 * place, and search addresses near given coordinates.
 */
package app.data.repo

import br.com.selrerex.data.model.GooglePlace
import br.com.selrerex.data.model.Place
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The user's saved places on the server, and the device's current location.
 */
interface PlaceRepository2 {

    fun getPlaces(): Observable<List<Place>>

    fun addPlace(place: Place): Observable<Any>

    fun removePlace(place: Place): Completable

    fun getSelectedPlace(): Observable<Place>

    fun searchGooglePlaces(query: String, lat: Double, lng: Double): Observable<List<GooglePlace>>

    fun updatePlace(place: Place): Observable<Any>
}
