/*
 * The one navigation the place map needs after a successful save.
 */
package places

import app.base.MvpView

interface PlaceMapView : MvpView {

  fun navigateToCompanyList()
}
