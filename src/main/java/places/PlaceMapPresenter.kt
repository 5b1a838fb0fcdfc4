/*
 * One call per confirmed place; the outcome goes back to the attached PlaceMapView.
 */
package places

import app.base.MvpPresenter
import br.com.selrerex.data.model.Place

/**
 * Saves the place confirmed on the map.
 */
interface PlaceMapPresenter : MvpPresenter<PlaceMapView> {

  fun savePlace(place: Place)
}
