/*
 * Each search first looks up the selected place and then searches addresses near its coordinates
 * on the io scheduler. Results, errors and the loading state reach the view on the ui scheduler.
 * All subscriptions share one CompositeDisposable, so a new search or destroy drops the one
 * running. The view may be detached while a request runs, and every callback tolerates that
 * through its null-safe call.
 */
package places

import app.data.repo.PlaceRepository2
import app.error.WrapperException
import app.scheduler.SchedulerProvider
import app.util.addTo
import br.com.selrerex.data.model.GooglePlace
import br.com.selrerex.data.model.Place
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

/**
 * Searches addresses, each result with its distance from the current location (from 0,0 without one).
 */
class NewPlacePresenterImpl(
    private val placesDataSource: PlaceRepository2,
    private val schedulerProvider: SchedulerProvider
) : NewPlacePresenter {

  private var view: NewPlaceView? = null

  private val disposables = CompositeDisposable()

  override fun attachView(view: NewPlaceView) {
    this.view = view
  }

  override fun detachView() {
    this.view = null
  }

  override fun destroy() {
    disposables.clear()
  }

  override fun search(query: String) {
    // A newer query replaces the one still running.
    disposables.clear()
    // A blank query such as "   " empties the list and starts no request; the earlier request has
    // already been dropped above.
    if (query.isBlank()) {
      view?.clearPlaces()
      return
    }
    view?.setLoading(true)
    // If the selected-place lookup errors, a new Place() is used and the search continues with its
    // coordinates. doFinally also runs when a newer search disposes this one. It runs before the
    // new search sets loading to true, so it cannot switch off the new spinner.
    placesDataSource.getSelectedPlace()
        .onErrorResumeNext(Observable.just(Place()))
        .flatMap { placesDataSource.searchGooglePlaces(query, it.latitude, it.longitude) }
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.ui())
        .doFinally { view?.setLoading(false) }
        .subscribe(this::onPlacesFound, this::onSearchError)
        .addTo(disposables)
  }

  private fun onPlacesFound(places: List<GooglePlace>) {
    view?.showPlaces(places)
  }

  private fun onSearchError(error: Throwable) {
    // Only WrapperException is shown as lost connectivity, and it is not logged. Any other error
    // goes to Timber's error log before the generic message.
    if (error is WrapperException) {
      view?.showNoConnectivity()
    } else {
      Timber.e(error)
      view?.showUnknownError()
    }
  }
}
