/*
 * Shows the wallet through WalletPresenter. onCreate injects the presenter; wires the list,
 * pull-to-refresh, buy button and bottom navigation; then attaches the view and asks for the
 * wallet. The presenter drives the screen through the WalletView callbacks below. These clear and
 * fill the PaymentListController, toggle the empty state, paging and loading, and flip hasQrCode,
 * which the options menu reads the next time it is prepared. Row taps, map taps and reaching the
 * list's end come back through the controller's callbacks. Errors show a snackbar whose action
 * reloads the whole wallet.
 */
package br.com.selrerex.ui.wallet

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.analytics.ScreenName
import app.base.PersistentActivity
import app.databinding.WalletBinding
import app.util.ContextUtils
import app.util.ViewUtils
import app.util.setupNavigationBar
import app.util.startActivityAndFinishTask
import app.widgets.LoadMoreListener
import br.com.selrerex.android.R
import br.com.selrerex.data.model.Payment
import br.com.selrerex.ui.company_list.CompanyListActivity
import br.com.selrerex.ui.payment.PaymentActivity
import br.com.selrerex.ui.qrcode.QRCodeActivity
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import presentation.wallet.PaymentListController
import presentation.wallet.WalletPresenter
import presentation.wallet.WalletView

/**
 * The user's purchases: the wallet summary with its first page of payments, further pages while
 * scrolling, and the way to the wallet's QR code.
 */
@ScreenName(name = "wallet")
class WalletActivity : PersistentActivity(), WalletView {

  @Inject
  lateinit var presenter: WalletPresenter

  lateinit var db: WalletBinding

  /**
   * openPayment and openMap serve row and map taps. loadMorePayments is given both directly and
   * wrapped in LoadMoreListener, and either path only asks the presenter for the next page.
   */
  private val controller = PaymentListController(
      ::openPayment, ::openMap, ::loadMorePayments, LoadMoreListener(::loadMorePayments))

  /**
   * The QR code action is offered only for a wallet with a QR code token and a security code.
   */
  private var hasQrCode = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection comes before attachView and loadWallet, which both use the lateinit presenter.
    activityComponent.inject(this)
    db = DataBindingUtil.setContentView(this, R.layout.activity_wallet)
    setSupportActionBar(db.toolbar)
    supportActionBar?.setTitle(R.string.title_wallet)
    db.recyclerView.adapter = controller
    // A pull calls loadWallet, the same call as the first load, not loadMorePayments.
    db.swipeRefresh.setOnRefreshListener { presenter.loadWallet() }
    db.buyButtonBinding.buyButton.setOnClickListener {
      startActivityAndFinishTask(CompanyListActivity::class.java)
    }
    db.bottomNavigationBinding.bottomNavigation.setupNavigationBar(this, 0)
    presenter.attachView(this)
    presenter.loadWallet()
  }

  override fun onDestroy() {
    super.onDestroy()
    presenter.detachView()
    // When isSavedState is true the presenter is kept and only loses its view; otherwise it is
    // destroyed with the screen.
    if (!isSavedState) {
      presenter.destroy()
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.wallet_menu, menu)
    return super.onCreateOptionsMenu(menu)
  }

  override fun onPrepareOptionsMenu(menu: Menu): Boolean {
    // This is read each time the menu is prepared, so showQrCodeAction and hideQrCodeAction call
    // invalidateOptionsMenu to have the item shown or hidden.
    menu.findItem(R.id.action_qrcode)?.isVisible = hasQrCode
    return super.onPrepareOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
    R.id.action_qrcode -> {
      startActivity(Intent(this, QRCodeActivity::class.java))
      true
    }
    else -> super.onOptionsItemSelected(item)
  }

  private fun openPayment(payment: Payment, view: View) {
    // From Kotlin, PaymentActivity.Companion names the Java class rather than its static field.
    startActivity(PaymentActivity.Companion(null).createIntent(this, payment))
  }

  private fun openMap(payment: Payment) {
    val company = payment.company
    ContextUtils.openMapsDirections(this, company.latitude, company.longitude, company.name)
  }

  private fun loadMorePayments() {
    presenter.loadMorePayments()
  }

  private fun showRetry(message: Int, duration: Int) {
    Snackbar.make(db.coordinatorLayout, message, duration)
        .setAction(R.string.try_again) { presenter.loadWallet() }
        .show()
  }

  /** A wallet is being rendered: the list is filled anew and the empty state goes away. */
  override fun clearPayments() {
    controller.refresh()
    ViewUtils.hide(db.scrollView)
  }

  /** The wallet has no payments: the empty state with its buy button shows. */
  override fun showEmptyState() {
    ViewUtils.show(db.scrollView)
  }

  override fun showPayments(items: List<Payment>) {
    controller.setPayments(items)
  }

  /** Whether more pages of payments are left to load while scrolling. */
  override fun setHasMorePayments(hasMore: Boolean) {
    controller.setLoadMoreEnabled(hasMore)
  }

  /** The wallet has a QR code. */
  override fun showQrCodeAction() {
    hasQrCode = true
    invalidateOptionsMenu()
  }

  /** The wallet has no QR code. */
  override fun hideQrCodeAction() {
    hasQrCode = false
    invalidateOptionsMenu()
  }

  /** The server asks for a review of the app. */
  override fun requestReview() {
    AlertDialog.Builder(this)
        .setTitle(R.string.review_title)
        .setMessage(R.string.review_message)
        .setPositiveButton(R.string.review_rate) { _, _ ->
          startActivity(ContextUtils.createViewUrlIntent(getString(R.string.review_url, packageName)))
        }
        .setNegativeButton(R.string.not_now) { _, _ ->
          presenter.onReviewDeclined()
        }
        .setOnCancelListener { presenter.onReviewDeclined() }
        .show()
    // Reported as soon as the dialog is up, before any choice. Only declining and cancelling are
    // reported back; rating just opens the review URL.
    presenter.onReviewRequestShown()
  }

  override fun setLoading(loading: Boolean) {
    db.swipeRefresh.isRefreshing = loading
    controller.setLoading(loading) // holds paging while a page loads
  }

  override fun showNoConnectivity() {
    // No connectivity keeps the retry snackbar up until it is dismissed, while an unknown error
    // shows it for LENGTH_LONG.
    showRetry(R.string.no_connectivity, Snackbar.LENGTH_INDEFINITE)
  }

  override fun showUnknownError() {
    showRetry(R.string.unknown_error, Snackbar.LENGTH_LONG)
  }
}
