/*
 * Stores and reads places through the remote API and hands location lookups, place search and
 * local saving to a second data source. In addPlace, a place missing its zipcode is first reverse
 * geocoded. It is then created or updated on the API, depending on its id. The location the server
 * returns is passed to updatePlace.
 */
package app.data.repo

import api.AppApi
import app.data.PlaceMappingsKt
import br.com.selrerex.data.model.GooglePlace
import br.com.selrerex.data.model.Place
import br.com.selrerex.data.remote.model.PlaceRequest
import io.reactivex.Completable
import io.reactivex.Observable

class PlaceRepository (private val api: AppApi,
                       private val locationDataSource: app.data.PlaceRepository) :
    PlaceRepository2 {

    // Busca todos os locais salvos pelo usuário
    override fun getPlaces(): Observable<List<Place>> {
        return api.getPlaces()
            .map { response ->
                response.locations
            }
    }

    // Se já existir na lista
    // apenas atualiza os dados
    // Sem CEP, busca o CEP pela latitude e longitude antes de salvar
    override fun addPlace(place: Place): Observable<Any> {
        return if (place.zipcode == null) {
            // The zipcode comes from the first geocoder result that has a postal_code component.
            // For example, if results A (none) and B (one) come back, B's long name is used. If no
            // result has one, the place keeps a null zipcode.
            locationDataSource.reverseGeocode(
                place.latitude,
                place.longitude
            )
                .map { result ->
                    val zipcodes = mutableListOf<String>()
                    result.results.forEach { googlePlace ->
                        PlaceMappingsKt.findAddressComponent(googlePlace.addressComponents, "postal_code")
                            ?.longName?.let {
                                zipcodes.add(it)
                            }
                    }
                    place.copy(zipcode = zipcodes.firstOrNull())
                }
        } else {
            Observable.just(place)
        }
            .flatMap {
                // The place passed to updatePlace is the server's returned location, not the
                // input, so the data source receives the server's version.
                if (it.id == null) {
                    api.createPlace(PlaceRequest(it))
                        .map { response ->
                            response.location
                        }
                        .flatMap {
                            updatePlace(it)
                        }
                } else {
                    api.updatePlaceById(it.id, PlaceRequest(it))
                        .map { response ->
                            response.location
                        }
                        .flatMap {
                            updatePlace(it)
                        }
                }
            }
    }

    override fun removePlace(place: Place): Completable {
        // A place without an id is completed without calling the API.
        return if (place.id != null) {
            api.deletePlace(place.id)
        } else {
            Completable.complete()
        }
    }

    override fun getSelectedPlace(): Observable<Place> {
        // The selected place is whatever the location data source reports as the current location.
        return locationDataSource.getCurrentLocation()
    }


    override fun searchGooglePlaces(query: String, lat: Double, lng: Double): Observable<List<GooglePlace>> {
        return locationDataSource.searchPlaces(query, lat, lng)
    }

    // Atualiza o dado no datasource
    override fun updatePlace(place: Place): Observable<Any> {
        return locationDataSource.savePlace(place)
    }
}
