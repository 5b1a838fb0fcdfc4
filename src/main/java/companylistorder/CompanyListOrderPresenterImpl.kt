/*
 * Every request goes through load. It shows loading, runs the source on the io scheduler, delivers
 * on the ui scheduler, and keeps the subscription in disposables until destroy. Results and errors
 * reach the view only while one is attached, since each call goes through view?.
 */
package companylistorder

import app.data.repo.CompanyRepository
import app.scheduler.SchedulerProvider
import app.util.addTo
import br.com.selrerex.data.model.OrderOption
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

/**
 * Reads the order and flag options with the stored choice of each, and stores a new choice.
 */
class CompanyListOrderPresenterImpl(private val companyDataSource: CompanyRepository,
                                    private val schedulerProvider: SchedulerProvider)
  : CompanyListOrderPresenter {

  private val disposables = CompositeDisposable()
  private var view: CompanyListOrderView? = null

  override fun attach(view: CompanyListOrderView) {
    this.view = view
  }

  override fun detach() {
    // Requests keep running after detach, and their results are dropped until a view is attached
    // again. Only destroy cancels them.
    view = null
  }

  override fun destroy() {
    disposables.dispose()
  }

  override fun loadOrders() {
    load(companyDataSource.getOrders()) { view?.setOrderOptions(it.orders, it.selectedOrder) }
  }

  override fun loadFlags() {
    load(companyDataSource.getFlags()) { view?.setFlagOptions(it.flags, it.selectedFlag) }
  }

  override fun applyFilters(flag: OrderOption?, order: OrderOption?) {
    load(companyDataSource.applyFilters(flag, order)) { view?.onOrderChanged() }
  }

  private fun <T> load(source: Observable<T>, onResult: (T) -> Unit) {
    view?.showLoading(true)
    source
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.ui())
        .doOnError { view?.showLoading(false) }
        .doOnComplete { view?.showLoading(false) }
        .subscribe(onResult, {
          Timber.e(it)
          view?.showError()
        })
        .addTo(disposables)
  }
}
