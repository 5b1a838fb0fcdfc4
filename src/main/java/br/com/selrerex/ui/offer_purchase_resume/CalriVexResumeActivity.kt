/*
 * Purchase confirmation screen fed by four intent extras from createIntent: offer, company,
 * quantity and payment type. onCreate injects, validates the extras, binds the layout and hands
 * everything to CalriVexPresenter. The CalriVexView callbacks implemented here fill the summary,
 * toggle loading, open the wallet and report errors. The payment type lives in this activity and
 * is pushed to the presenter on each switch. A purchase is sent from the finish button or from a
 * snackbar's retry.
 */
package br.com.selrerex.ui.offer_purchase_resume

import app.analytics.ScreenName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.base.PersistentActivity
import app.databinding.PurchaseResumeBaseBinding
import app.offer.purchase.CalriVexPresenter
import app.offer.purchase.CalriVexView
import app.util.ContextUtils
import app.util.NumberUtils
import app.util.ViewUtils
import app.widgets.SupportLauncher
import br.com.selrerex.android.R
import br.com.selrerex.data.model.Company
import br.com.selrerex.data.model.Offer
import br.com.selrerex.ui.offer_purchase_tutorial.CalriVexTutorialActivity
import br.com.selrerex.ui.wallet.WalletActivity
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

/**
 * Shows the purchase summary and pays. After a purchase the wallet, holding the new payment, is
 * opened, with the purchase tutorial over it unless the user chose to skip it.
 */
@ScreenName(name = "offer_purchase_resume")
class CalriVexResumeActivity : PersistentActivity(), CalriVexView {

    companion object {
        private const val EXTRA_OFFER = "OFFER"
        private const val EXTRA_COMPANY = "COMPANY"
        private const val EXTRA_QUANTITY = "QUANTITY"
        private const val EXTRA_PAYMENT_TYPE = "PAYMENT_TYPE"

        /**
         * All four extras are required; onCreate finishes the screen when any of them is missing.
         */
        fun createIntent(context: Context, offer: Offer, company: Company, quantity: Float, paymentType: String): Intent {
            return Intent(context, CalriVexResumeActivity::class.java).apply {
                putExtra(EXTRA_OFFER, offer)
                putExtra(EXTRA_COMPANY, company)
                putExtra(EXTRA_QUANTITY, quantity)
                putExtra(EXTRA_PAYMENT_TYPE, paymentType)
            }
        }
    }

    @Inject lateinit var presenter: CalriVexPresenter

    /**
     * Built with the activity itself when the activity is constructed, and used by the help menu
     * item.
     */
    private val helpHandler = SupportLauncher(this)

    lateinit var db: PurchaseResumeBaseBinding
    lateinit var paymentType: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes before the extras check, so presenter is set even on the early exits
        // that still reach onDestroy.
        activityComponent.inject(this)

        if (!intent.hasExtra(EXTRA_OFFER) || !intent.hasExtra(EXTRA_COMPANY) || !intent.hasExtra(EXTRA_QUANTITY) || !intent.hasExtra(EXTRA_PAYMENT_TYPE)) {
            finish()
            return
        }

        val offer: Offer = intent.getParcelableExtra(EXTRA_OFFER) ?: return
        val company: Company = intent.getParcelableExtra(EXTRA_COMPANY) ?: return
        paymentType = intent.getStringExtra(EXTRA_PAYMENT_TYPE) ?: return

        db = DataBindingUtil.setContentView(this, R.layout.activity_offer_purchase_resume)
        setupToolbar()
        // submitPurchase takes an optional View, so its reference fits the click listener.
        db.finishButton.setOnClickListener(::submitPurchase)
        db.resumeContentBinding.frameChange.setOnClickListener { switchPaymentType() }

        presenter.attachView(this)
        // The 0f default is never used, because the quantity extra was checked above.
        presenter.setOfferData(company, offer, intent.getFloatExtra(EXTRA_QUANTITY, 0f), paymentType)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.offer_purchase_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Finishes after any shared-element return transition instead of at once.
                supportFinishAfterTransition()
                true
            }
            R.id.action_help -> {
                helpHandler.showSupport()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
        // When isSavedState is true the presenter is only detached, so it outlives this instance.
        if (!isSavedState) presenter.destroy()
    }

    override fun showOfferSummary(offer: Offer, quantity: Float, unitPrice: Double, total: Double) {
        with(db.resumeContentBinding) {
            tvOfferName.text = offer.productName
            // For example, a quantity of 12.5, a unit price of 4.5 and a total of 56.25 are passed
            // into the strings as "12,5", "4,50" and "56,25". The quantity gets no forced
            // decimals, the unit price two to three, and the total exactly two.
            tvLiters.text = getString(R.string.liters_quantity, NumberUtils.format(quantity, 3, 0))
            tvOfferPrice.text = getString(R.string.price, NumberUtils.format(unitPrice, 3, 2))
            tvOfferTotal.text = getString(R.string.price, NumberUtils.format(total, 2, 2))
            // The label reads this activity's paymentType, not the offer's, so it follows the last
            // switch.
            tvPaymentType.text = getString(if (paymentType == Offer.DEBIT) R.string.debit_or_money else R.string.credit_card)
            // Cleared first, so a repeated summary call does not pile up duplicate info lines.
            infosContainer.removeAllViews()
            offer.infos.forEach { info ->
                infosContainer.addView(TextView(this@CalriVexResumeActivity).apply { text = info.message })
            }
        }
    }

    override fun setPaymentEnabled(enabled: Boolean) {
        val wallet = Intent(this, WalletActivity::class.java)
        if (enabled) {
            // startActivities puts the last intent on top, so the tutorial shows over the wallet
            // and Back from it lands on the wallet.
            startActivities(arrayOf(wallet, Intent(this, CalriVexTutorialActivity::class.java)))
        } else {
            startActivity(wallet)
        }
        // The purchase screens below are closed with this one, as the wallet is a main screen.
        finishAffinity()
    }

    override fun setLoading(loading: Boolean) {
        ViewUtils.setVisible(db.loadingContainer, loading)
    }

    override fun showNoConnectivity() {
        // Try again reruns the purchase with the payment type currently chosen.
        Snackbar.make(db.coordinatorLayout, getString(R.string.no_connectivity), Snackbar.LENGTH_LONG)
            .setAction(getString(R.string.try_again), ::submitPurchase)
            .show()
    }

    override fun showUnknownError() {
        Snackbar.make(db.coordinatorLayout, getString(R.string.unknown_error), Snackbar.LENGTH_LONG)
            .setAction(getString(R.string.try_again), ::submitPurchase)
            .show()
    }

    override fun showUnavailable() {
        // There is no retry action here, unlike for the connectivity and unknown errors.
        Snackbar.make(db.coordinatorLayout, getString(R.string.offer_unavailable), Snackbar.LENGTH_LONG).show()
    }

    override fun showErrors(errors: List<String>) {
        // One line per message.
        Snackbar.make(db.coordinatorLayout, errors.joinToString("\n"), Snackbar.LENGTH_LONG).show()
    }

    private fun setupToolbar() {
        setSupportActionBar(db.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A null drawable leaves the toolbar without a navigation icon; otherwise the arrow is
        // tinted with the accent color.
        db.toolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back)?.let {
            ContextUtils.tintDrawable(it, ContextCompat.getColor(this, R.color.color_accent))
        }
    }

    private fun switchPaymentType() {
        // Any value other than DEBIT switches to DEBIT.
        paymentType = if (paymentType == Offer.DEBIT) Offer.CREDIT else Offer.DEBIT
        presenter.setPaymentType(paymentType)
    }

    private fun submitPurchase(view: View? = null) = presenter.purchase()
}
