/*
 * Displays the wallet's QR code and security code. onCreate attaches QRCodePresenter and asks it
 * to load the wallet. showQrCode stores the code text and, once the image view has been measured,
 * encodes a square bitmap off the main thread through QrCodeManager. The stored code also feeds
 * the enlarged dialog, and the one running encode is tracked so it can be cancelled.
 */
package br.com.selrerex.ui.qrcode

import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.analytics.ScreenName
import app.base.PersistentActivity
import app.databinding.SecurityTokenBinding
import app.location.QrCodeManager
import app.qrcode.QRCodeDialogFragment
import app.qrcode.QRCodePresenter
import app.qrcode.QRCodeView
import app.util.ContextUtils
import app.util.ViewUtils
import br.com.selrerex.android.R
import com.google.android.material.snackbar.Snackbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * The wallet's QR code and security code, shown at the station; a tap on the code enlarges it.
 */
@ScreenName(name = "wallet_qrcode")
class QRCodeActivity : PersistentActivity(), QRCodeView {

  @Inject
  lateinit var presenter: QRCodePresenter

  @Inject
  lateinit var qrCodeManager: QrCodeManager

  lateinit var db: SecurityTokenBinding

  /**
   * Null until showQrCode runs, so a tap before then does nothing.
   */
  private var qrCode: String? = null
  /**
   * The encode in flight, disposed when another starts and in onDestroy.
   */
  private var disposable: Disposable? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    activityComponent.inject(this)
    db = DataBindingUtil.setContentView(this, R.layout.activity_qrcode)
    setupToolbar()
    db.qrCodeImage.setOnClickListener { showQrCodeDialog() }
    presenter.attachView(this)
    presenter.loadWallet()
  }

  private fun setupToolbar() {
    setSupportActionBar(db.toolbar)
    supportActionBar?.setTitle(R.string.qrcode_title)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    ContextCompat.getDrawable(this, R.drawable.ic_arrow_back)?.let {
      db.toolbar.navigationIcon = ContextUtils.tintDrawable(it, ContextCompat.getColor(this, R.color.color_accent))
    }
  }

  private fun showQrCodeDialog() {
    val code = qrCode ?: return
    QRCodeDialogFragment().apply { setQrCode(code) }.show(supportFragmentManager, "QR_CODE")
  }

  override fun showQrCode(qrCode: String, code: String?) {
    this.qrCode = qrCode
    db.securityCodeText.text = code
    // The bitmap is made once the image has its size.
    ContextUtils.doOnPreDraw(this, db.qrCodeImage) { image ->
      val size = Math.min(image.width, image.height)
      // An earlier encode is cancelled so an older bitmap cannot replace a newer one.
      disposable?.dispose()
      // Encoding runs on the computation pool and the bitmap is set on the main thread; a failed
      // encode is only logged, and the image keeps what it had.
      disposable = qrCodeManager.generateQrCode(qrCode, size, size)
          .subscribeOn(Schedulers.computation())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({ db.qrCodeImage.setImageBitmap(it) }, { Timber.e(it) })
    }
  }

  override fun setLoading(loading: Boolean) {
    ViewUtils.setVisible(db.progress, loading)
  }

  override fun showNoConnectivity() {
    // This snackbar stays until the user acts, unlike the unknown-error one below; both retry by
    // reloading the wallet.
    Snackbar.make(db.coordinatorLayout, R.string.no_connectivity, Snackbar.LENGTH_INDEFINITE)
        .setAction(R.string.try_again) { presenter.loadWallet() }
        .show()
  }

  override fun showUnknownError() {
    Snackbar.make(db.coordinatorLayout, R.string.unknown_error, Snackbar.LENGTH_LONG)
        .setAction(R.string.try_again) { presenter.loadWallet() }
        .show()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
    android.R.id.home -> {
      finish()
      true
    }
    else -> super.onOptionsItemSelected(item)
  }

  override fun onDestroy() {
    super.onDestroy()
    presenter.detachView()
    if (!isSavedState) {
      presenter.destroy()
    }
    // Cancelling here means a pending bitmap is never set on the destroyed view.
    disposable?.dispose()
  }
}
