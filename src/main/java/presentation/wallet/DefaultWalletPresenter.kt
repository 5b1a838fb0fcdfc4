/*
 * Runs the wallet screen. It loads the wallet summary and later pages of payments from
 * WalletRepository on the io scheduler, delivers them on the ui scheduler and passes them to the
 * attached WalletView. The loaded wallet is cached and extended with each page, so attachView can
 * redraw a recreated view without a new request. The doOnError and doOnComplete hooks turn loading
 * off, while the subscribe error handlers pick the message. After a wallet render,
 * maybeRequestReview may ask the view for an app review, gated by session flags and a 90-day
 * interval.
 */
package presentation.wallet

import app.analytics.AnalyticsTracker
import app.analytics.EventType
import app.data.SessionStore
import app.data.repo.WalletRepository
import app.error.WrapperException
import app.scheduler.SchedulerProvider
import app.util.addTo
import br.com.selrerex.data.model.Payments
import br.com.selrerex.data.model.Wallet
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import java.util.Date
import java.util.concurrent.TimeUnit

class DefaultWalletPresenter(
    private val walletDataSource: WalletRepository,
    private val preferencesDataSource: SessionStore,
    private val analyticsManager: AnalyticsTracker,
    private val schedulerProvider: SchedulerProvider
) : WalletPresenter {

    /**
     * Null while detached. Callbacks reach the view only through ?., so results that arrive then
     * still update state but touch no view.
     */
    private var view: WalletView? = null

    private val disposables = CompositeDisposable()

    private var wallet: Wallet? = null
    /**
     * Copies the repository's hasMore flag, first from the wallet summary and then from each page.
     */
    private var hasMorePayments = true

    /**
     * The next page to request. A summary load sets it to 2 and each loaded page adds one.
     */
    private var currentPage = 1
    /**
     * Limits the review prompt to one per presenter instance.
     */
    private var reviewPrompted = false

    override fun onReviewRequestShown() {
        // Stores now as the last review request; wasReviewRequestedRecently reads it to hold back
        // further requests for REVIEW_REQUEST_INTERVAL_MS.
        val date = Date()
        preferencesDataSource.lastReviewRequestShown = date
        analyticsManager.trackEvent(EventType.REVIEW_REQUESTED)
    }

    /**
     * Does nothing while no view is attached. observeOn with delayError true keeps an error from
     * getting ahead of items already emitted.
     */
    override fun loadMorePayments() {
        view?.let { view ->
            view.setLoading(true)
            walletDataSource.getPayments(currentPage)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui(), true)
                .doOnError(this::onPaymentsFailed)
                .doOnComplete(this::onPaymentsFinished)
                .subscribe(this::onPaymentsLoaded, this::onPaymentsError)
                .addTo(disposables)
        }
    }

    override fun attachView(view: WalletView) {
        this.view = view
        wallet?.let { renderWallet(it) }
        // Checking for a review on attach lets a view that attaches after the wallet loaded still
        // be prompted, unless this instance has already prompted.
        wallet?.let { maybeRequestReview(it) }
    }

    override fun loadWallet() {
        view?.let { view ->
            view.setLoading(true)
            walletDataSource.getWalletSummary()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui(), true)
                .doOnError(this::onWalletFailed)
                .doOnComplete(this::onWalletFinished)
                .subscribe(this::onWalletLoaded, this::onWalletError)
                .addTo(disposables)
        }
    }

    override fun detachView() {
        this.view = null
    }

    /**
     * Clearing the disposables stops pending requests, whereas detachView alone lets them finish.
     */
    override fun destroy() {
        disposables.clear()
    }

    /**
     * Declining only records an analytics event. The interval still counts from the time stored by
     * onReviewRequestShown.
     */
    override fun onReviewDeclined() {
        analyticsManager.trackEvent(EventType.REVIEW_CANCELED)

    }

    private fun onPaymentsFailed(throwable: Throwable) {
        view?.setLoading(false)
    }

    private fun onPaymentsFinished() {
        view?.setLoading(false)
    }

    private fun onPaymentsLoaded(payments: Payments) {
        // currentPage advances only on success, so a failed page is requested again with the same
        // number.
        currentPage++
        appendPayments(payments)
    }

    private fun onPaymentsError(err: Throwable) {
        // WrapperException maps to the connection message; any other error goes to Timber.e before
        // the generic error.
        if (err is WrapperException) {
            view?.showNoConnectivity()
        } else {
            Timber.e(err)
            view?.showUnknownError()
        }
    }

    private fun onWalletFailed(throwable: Throwable) {
        view?.setLoading(false)
    }

    private fun onWalletFinished() {
        view?.setLoading(false)
    }

    private fun onWalletLoaded(wallet: Wallet) {
        hasMorePayments = wallet.hasMorePayments
        this.wallet = wallet
        // Resets paging, so the next loadMorePayments asks for page 2 even if later pages were
        // loaded before.
        currentPage = 2
        renderWallet(wallet)
        maybeRequestReview(wallet)
    }

    /**
     * Errors are mapped the same way as payment errors.
     */
    private fun onWalletError(err: Throwable) {
        if (err is WrapperException) {
            view?.showNoConnectivity()
        } else {
            Timber.e(err)
            view?.showUnknownError()
        }
    }

    private fun wasReviewRequestedRecently(): Boolean {
        val date = preferencesDataSource.lastReviewRequestShown ?: return false
        // Example: a request stored 30 days ago gives a duration under 90 days, so the request is still
        // fresh and no review is requested.
        val lastRequestDuration = System.currentTimeMillis() - date.time
        return lastRequestDuration < REVIEW_REQUEST_INTERVAL_MS
    }

    private fun appendPayments(payments: Payments) {
        view?.let { view ->
            view.showPayments(payments.payments)
            view.setHasMorePayments(payments.hasMore)
        }

        // Merges the new page into the cached wallet so a later attachView renders every loaded
        // payment. With no cached wallet, the page is shown but not kept.
        wallet = wallet?.run {
            copy(payments = (this.payments.orEmpty() + payments.payments).toMutableList())
        }
        hasMorePayments = payments.hasMore
    }

    private fun renderWallet(wallet: Wallet) {
        val view = view ?: return
        // Starts from an empty list, then shows the whole cached list, or the empty state when
        // there are no payments.
        view.clearPayments()
        if (wallet.payments.isNullOrEmpty()) {
            view.showEmptyState()
        } else {
            view.showPayments(wallet.payments)
        }
        // The QR action needs both the QR token and the security code.
        val hasQrCode = wallet.qrCodeToken != null && wallet.securityCode != null
        if (hasQrCode) {
            view.showQrCodeAction()
        } else {
            view.hideQrCodeAction()
        }
        view.setHasMorePayments(hasMorePayments)
    }

    /**
     * The checks run in order: already prompted by this instance, review already done, requested
     * within the interval, and finally the wallet's own requestReview flag.
     */
    private fun maybeRequestReview(wallet: Wallet) {
        if (reviewPrompted) {
            return
        }

        if (preferencesDataSource.isReviewDone) {
            return
        }

        if (wasReviewRequestedRecently()) {
            return
        }

        if (wallet.requestReview) {
            view?.requestReview()
            reviewPrompted = true
        }
    }

    companion object {

        // Minimum interval between two review requests
        private val REVIEW_REQUEST_INTERVAL_MS = TimeUnit.DAYS.toMillis(90)
    }

}
