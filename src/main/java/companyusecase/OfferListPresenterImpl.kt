/*
 * Fetches the company by id on the io scheduler, stores it, and renders it through showCompany.
 * attachView replays the stored company to a returning view.
 */
package companyusecase

import app.analytics.AnalyticsTracker
import app.data.repo.CompanyRepository
import app.error.WrapperException
import app.scheduler.SchedulerProvider
import app.util.addTo
import br.com.selrerex.data.model.Company
import io.reactivex.disposables.CompositeDisposable
import offerlist.OfferListPresenter
import offerlist.OfferListView
import timber.log.Timber

/**
 * Loads a company with its offers. The last loaded company is kept, so a view attached again is
 * filled in without a new request.
 */
class OfferListPresenterImpl(private val companyDataSource: CompanyRepository,
                             private val schedulerProvider: SchedulerProvider,
                             analytics: AnalyticsTracker) : OfferListPresenter {

  private val disposables = CompositeDisposable()
  private var view: OfferListView? = null
  private var company: Company? = null

  override fun attachView(view: OfferListView) {
    this.view = view
    company?.let(this::showCompany)
  }

  override fun detachView() {
    view = null
  }

  override fun destroy() {
    disposables.dispose()
  }

  override fun loadOffers(company: Company, firstLoad: Boolean) {
    // The screen opening again on a kept presenter shows what it already has.
    if (firstLoad && this.company != null) return

    view?.setLoading(true)
    companyDataSource.getCompany(company.id)
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.ui())
        .doOnError { view?.setLoading(false) }
        .doOnComplete { view?.setLoading(false) }
        .subscribe({
          // Stored before drawing, so a result that arrives while no view is attached is still
          // replayed later.
          this.company = it
          showCompany(it)
        }, {
          // A WrapperException, the type CallAdapterFactory gives transport failures, means no
          // connectivity. Anything else is logged and shown as an unknown error.
          when (it) {
            is WrapperException -> view?.showNoConnectivity()
            else -> {
              Timber.e(it)
              view?.showUnknownError()
            }
          }
        })
        .addTo(disposables)
  }

  private fun showCompany(company: Company) {
    // With no view attached nothing is drawn; the stored company is replayed on the next
    // attachView.
    val view = view ?: return
    view.onCompanyLoaded(company)
    // The banner shows only when the company's isFirstPrice is true.
    view.showBanner(company.isFirstPrice())
    val offers = company.offers
    // A null or empty offer list hides the offer section instead of showing an empty one.
    if (offers.isNullOrEmpty()) {
      view.hideOffers()
    } else {
      view.showOffers(offers)
    }
  }
}
