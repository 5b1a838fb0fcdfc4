/*
 * Screen side of the address search: it either empties the result list or shows a new list of
 * places.
 */
package places

import app.base.MvpView
import br.com.selrerex.data.model.GooglePlace

interface NewPlaceView : MvpView {

  fun clearPlaces()

  fun showPlaces(places: List<GooglePlace>)
}
