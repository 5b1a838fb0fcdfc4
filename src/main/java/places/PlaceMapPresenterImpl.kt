/*
 * Saves through the repository on the io scheduler and handles the outcome on the ui scheduler.
 * The loading state is shown for the whole request. On success it tracks either a creation or an
 * edit and asks the view to open the company list; failures become a connectivity error or a
 * generic error. destroy drops a save that is still running.
 */
package places

import app.analytics.AnalyticsTracker
import app.data.repo.PlaceRepository2
import app.error.WrapperException
import app.scheduler.SchedulerProvider
import app.util.addTo
import br.com.selrerex.data.model.Place
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

/**
 * Creates the place on the server (or updates it when it has an id), and it becomes the place the
 * company list is centred on.
 */
class PlaceMapPresenterImpl(
    private val placesDataSource: PlaceRepository2,
    private val schedulerProvider: SchedulerProvider,
    private val analyticsManager: AnalyticsTracker
) : PlaceMapPresenter {

  private var view: PlaceMapView? = null

  private val disposables = CompositeDisposable()

  override fun attachView(view: PlaceMapView) {
    this.view = view
  }

  override fun detachView() {
    this.view = null
  }

  override fun destroy() {
    disposables.clear()
  }

  override fun savePlace(place: Place) {
    view?.setLoading(true)
    // doFinally turns loading off after success, after an error, and when destroy disposes the
    // request.
    placesDataSource.addPlace(place)
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.ui())
        .doFinally { view?.setLoading(false) }
        .subscribe({ onPlaceSaved(place) }, this::onSaveError)
        .addTo(disposables)
  }

  private fun onPlaceSaved(place: Place) {
    // For example, a place with type null and id null is tracked as trackPlaceCreated("other").
    val placeType = place.type ?: "other"
    // The id checked is on the object passed to savePlace.
    if (place.id == null) {
      analyticsManager.trackPlaceCreated(placeType)
    } else {
      analyticsManager.trackPlaceEdited(placeType)
    }
    view?.navigateToCompanyList()
  }

  private fun onSaveError(error: Throwable) {
    // Only WrapperException is shown as lost connectivity; any other error is logged before the
    // generic message.
    if (error is WrapperException) {
      view?.showNoConnectivity()
    } else {
      Timber.e(error)
      view?.showUnknownError()
    }
  }
}
