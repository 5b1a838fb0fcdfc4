/*
 * Drives a company list screen: companies and the current place are loaded from repositories on
 * the io scheduler, delivered on the ui scheduler, and passed to whichever view is attached.
 * Loaded results are kept in fields so attachView can replay them to a new view without reloading.
 * Every subscription joins one CompositeDisposable that only destroy clears. detachView just drops
 * the view, so results that arrive while detached still fill the fields but reach no screen.
 * Favorite toggles send the flipped company to the view on success and the unchanged one on
 * failure.
 */
package app.company

import app.analytics.AnalyticsTracker
import app.data.PlaceRepository
import app.data.repo.CompanyRepository
import app.error.FlaggedException
import app.error.WrapperException
import app.scheduler.SchedulerProvider
import app.util.addTo
import br.com.selrerex.data.model.Company
import br.com.selrerex.data.model.Place
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class CompanyPresenter(private val companyDataSource: CompanyRepository,
                       private val locationDataSource: PlaceRepository,
                       private val schedulerProvider: SchedulerProvider,
                       private val analytics: AnalyticsTracker)
  : CompanyListPresenter {

  private val disposables = CompositeDisposable()
  var view: CompanyListView? = null
    private set

  /**
   * Last loaded list and place. They stay null until a load succeeds and are kept across
   * detachView, so attachView can show them again.
   */
  private var companies: List<Company>? = null
  private var place: Place? = null

  override fun attachView(view: CompanyListView) {
    this.view = view

    companies?.let(this::showCompanies)
    place?.let(view::showPlaceInfo)
  }

  override fun loadPlace() {
    view?.let {
      it.showPlaceLoading()

      locationDataSource.getPlace()
          .subscribeOn(schedulerProvider.io())
          .observeOn(schedulerProvider.ui())
          .subscribe({
            place = it
            view?.showPlaceInfo(it)
          }, {
            when (it) {
              is WrapperException -> view?.showNoConnectivity()
              is FlaggedException -> view?.showLocationError()
              else -> {
                Timber.e(it)
                view?.showUnknownError()
              }
            }
          })
          .addTo(disposables)
    }
  }

  override fun toggleFavorite(company: Company) {
    if (view == null) return

    // The repository gets the company with favorite already flipped. On success, a company with
    // favorite false and favoritesCount 5 is shown as favorite true with count 6. A favorite
    // company with count 5 becomes count 4.
    companyDataSource
        .toggleFavorite(company.copy(favorite = !company.favorite))
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.ui())
        .subscribe({
          analytics.trackCompanyFavorited(company.id, !company.favorite)
          // Also after a retry, whose row was reverted by the failed attempt.
          notifyCompanyChanged(company.copy(favorite = !company.favorite,
              favoritesCount = company.favoritesCount + if (company.favorite) -1 else 1))
        }, { exception ->
          notifyCompanyChanged(company)

          // The unchanged company has already been sent back just above, so the row shows its
          // previous state whatever the error.
          when (exception) {
            is WrapperException -> {
              view?.showFavoriteNoConnectivity(company)
            }
            else -> {
              Timber.e(exception)
              view?.showFavoriteError(company)
            }
          }
        })
        .addTo(disposables)
  }

  override fun detachView() {
    view = null
  }

  override fun getCompanyList(firstLoad: Boolean) {
    // A first load is skipped once a list is held; only later calls (refresh, retry) reload it.
    if (firstLoad && companies != null) return

    // Nothing loads without a view. The handlers below use this.view, the view attached when the
    // result arrives, not the one captured here.
    view?.let { view ->
      view.setLoading(true)

      companyDataSource
          .getCompanies()
          .subscribeOn(schedulerProvider.io())
          .observeOn(schedulerProvider.ui())
          .doOnError { view.setLoading(false) }
          .doOnComplete { view.setLoading(false) }
          .subscribe({
            // The list is stored before it is shown, so a list arriving after detachView still
            // appears on the next attachView.
            companies = it
            analytics.trackViewItemList("companies")
            showCompanies(it)
          }, {
            when (it) {
              is WrapperException -> this.view?.showNoConnectivity()
              is FlaggedException -> this.view?.showLocationError()
              else -> {
                Timber.e(it)

                this.view?.showUnknownError()
              }
            }
          }).addTo(disposables)
    }
  }

  override fun destroy() {
    disposables.clear()
  }

  private fun notifyCompanyChanged(company: Company) {
    view?.showFavoriteChanged(company)
  }

  private fun showCompanies(list: List<Company>) {
    val view = view ?: return

    // An empty list shows the view's empty state (showEmptyState) rather than an empty list.
    if (list.isEmpty()) {
      view.showEmptyState()
    } else {
      view.showCompanies(list)
    }
  }
}
