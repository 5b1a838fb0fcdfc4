/*
 * Shows the purchase form for one fuel offer and lets the user choose a quantity for it. The
 * offer, company and payment type come from the launching intent and go to an injected presenter.
 * The presenter answers through the view methods, which draw the offer, totals, quantity, errors
 * and loading state. Every edit of the quantity field, whether typed or written by the minus/plus
 * buttons, goes to the presenter. The finish button, the snackbar retries and a successful return
 * from profile completion all call presenter.purchase(). The presenter is attached only after the
 * binding and listeners exist, and it is destroyed only when isSavedState is false.
 */
package br.com.selrerex.ui.offer_purchase

import app.analytics.ScreenName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import app.base.PersistentActivity
import br.com.selrerex.android.R
import br.com.selrerex.data.model.Company
import br.com.selrerex.data.model.Offer
import br.com.selrerex.ui.offer_purchase_resume.CalriVexResumeActivity
import br.com.selrerex.ui.user.CompleteProfileActivity
import br.com.selrerex.util.ErrorClearingWatcher
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import app.databinding.CalriVexBaseBinding
import app.calrivex.CalriVexPresenter
import app.calrivex.CalriVexView
import app.util.ContextUtils
import app.util.InputLimiter
import app.util.NumberUtils
import app.util.TextWatcherBase
import app.util.ViewUtils
import app.widgets.SupportLauncher
import java.util.Locale
import javax.inject.Inject

@ScreenName(name = "offer_purchase")
class CalriVexActivity : PersistentActivity(), CalriVexView {

    /**
     * Callers start this screen through createIntent, because onCreate finishes at once unless all
     * three extras are present. RC_COMPLETE_FORM tags the profile-completion result that
     * onActivityResult waits for.
     */
    companion object IntentFactory {
        private const val EXTRA_OFFER = "OFFER"
        private const val EXTRA_COMPANY = "COMPANY"
        private const val EXTRA_PAYMENT_TYPE = "PAYMENT_TYPE"
        private const val RC_COMPLETE_FORM = 102

        fun createIntent(context: Context, offer: Offer, company: Company, paymentType: String): Intent {
            return Intent(context, CalriVexActivity::class.java).apply {
                putExtra(EXTRA_OFFER, offer)
                putExtra(EXTRA_COMPANY, company)
                putExtra(EXTRA_PAYMENT_TYPE, paymentType)
            }
        }
    }

    @Inject lateinit var presenter: CalriVexPresenter

    private val helpHandler = SupportLauncher(this)

    /**
     * These are set only in onCreate, before the presenter is attached, so view callbacks and the
     * quantity buttons can read them.
     */
    lateinit var offer: Offer
    lateinit var db: CalriVexBaseBinding
    lateinit var company: Company
    lateinit var paymentType: String

    /**
     * Held so showQuantityLimitError can re-arm it; its initial state is set by
     * ErrorClearingWatcher itself.
     */
    private var quantityErrorWatcher: ErrorClearingWatcher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent.inject(this)

        // If an extra is missing, the activity finishes before any layout is set or presenter is
        // attached.
        if (!intent.hasExtra(EXTRA_OFFER) || !intent.hasExtra(EXTRA_COMPANY) || !intent.hasExtra(EXTRA_PAYMENT_TYPE)) {
            finish()
            return
        }

        // The elvis returns also stop onCreate when an extra exists but holds null.
        paymentType = intent?.getStringExtra(EXTRA_PAYMENT_TYPE) ?: return
        company = intent?.getParcelableExtra(EXTRA_COMPANY) ?: return
        offer = intent?.getParcelableExtra(EXTRA_OFFER) ?: return

        // The binding must exist before the setup helpers below, since they all read db.
        db = DataBindingUtil.setContentView(this, R.layout.activity_offer_purchase)

        setupToolbar()
        bindQuantityControls()
        setupPurchaseButton()

        // The view is attached first, so a view is present when setCompanyOffer runs.
        presenter.attachView(this)
        presenter.setCompanyOffer(company, offer, paymentType)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.offer_purchase_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun showCompany(company: Company) {
    }

    /**
     * Any paymentType other than "debit" gets the credit card label. setText here fires the
     * quantity watcher, so the presenter gets this quantity back through setQuantity. InputLimiter
     * then caps typed input at offer.quantityMax.
     */
    override fun showOffer(offer: Offer, quantity: Float) {
        with(db.calriVexBinding) {
            paymentTypeText.text = getString(when (paymentType) {
                "debit" -> R.string.debit_or_money
                else -> R.string.credit_card
            })
            offerPriceText.text = getString(R.string.price, offer.getFormattedPricePerPaymentType(paymentType))
            maxLitersText.text = getString(R.string.max_liters_per_user, offer.quantityMax.toInt())

            etFuelQuantity.setText(NumberUtils.format(quantity, 3, 3))
            etFuelQuantity.setSelection(etFuelQuantity.length())
            InputLimiter.setMaxQuantity(etFuelQuantity, 3, offer.quantityMax)

            db.titleText.text = offer.productName.uppercase(Locale.getDefault())
        }
    }

    override fun setLoading(loading: Boolean) {
        if (loading) ViewUtils.show(db.loadingContainer)
        else ViewUtils.hide(db.loadingContainer)
    }

    /**
     * The retry action resubmits the purchase; it does not reload data.
     */
    override fun showNoConnectivity() {
        Snackbar.make(db.coordinatorLayout, getString(R.string.no_connectivity), Snackbar.LENGTH_LONG)
            .setAction(getString(R.string.try_again), ::submitPurchase)
            .show()
    }

    /**
     * Only RESULT_OK from this screen retries the purchase in onActivityResult; a cancelled result
     * leaves the form as it is.
     */
    override fun showProfileIncomplete() {
        startActivityForResult(Intent(this, CompleteProfileActivity::class.java), RC_COMPLETE_FORM)
    }

    override fun showQuantity(quantity: Float) {
        db.quantityText.text = getString(R.string.liters_quantity, NumberUtils.format(quantity, 3, 0))
    }

    override fun showSelectedQuantity(quantity: Float) {
        startActivity(CalriVexResumeActivity.createIntent(this, offer, company, quantity, paymentType))
    }

    /**
     * Re-arming the watcher means the error shown here is cleared by the user's next edit. The
     * format string receives the max first, then the min.
     */
    override fun showQuantityLimitError(quantityMax: Float, quantityMin: Float) {
        quantityErrorWatcher?.isSuppressed = false
        db.calriVexBinding.inputLayout.error = getString(R.string.max_of_liters, quantityMax, quantityMin)
    }

    override fun showPrices(offerTotal: Double, saveTotal: Double) {
        db.offerTotalText.text = getString(R.string.price, NumberUtils.format(offerTotal, 2, 2))
        db.saveTotalText.text = getString(R.string.price, NumberUtils.format(saveTotal, 2, 2))
    }

    override fun showUnknownError() {
        Snackbar.make(db.coordinatorLayout, getString(R.string.unknown_error), Snackbar.LENGTH_LONG)
            .setAction(getString(R.string.try_again), ::submitPurchase)
            .show()
    }

    /**
     * When isSavedState is true, the presenter is only detached and is not destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
        if (!isSavedState) presenter.destroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                supportFinishAfterTransition()
                true
            }
            R.id.action_help -> {
                helpHandler.showSupport()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_COMPLETE_FORM && resultCode == RESULT_OK) {
            submitPurchase()
        }
    }

    private fun bindQuantityControls() {
        with(db.calriVexBinding) {
            minusButton.setOnClickListener(::onDecreaseClick)
            plusButton.setOnClickListener(::onIncreaseClick)
            // Clears the quantity error on the next edit after it is shown.
            quantityErrorWatcher = ErrorClearingWatcher(inputLayout).also { etFuelQuantity.addTextChangedListener(it) }
            // Empty or unparseable text is sent as 0, so the presenter always gets a number.
            etFuelQuantity.addTextChangedListener(object : TextWatcherBase() {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    presenter.setQuantity(NumberUtils.parseFloat(s.toString()) ?: 0f)
                }
            })
        }
    }

    /**
     * Adds the step to the current field value and clamps the result to the range 0 to
     * quantityMax. For example, with max 5: a field of "4.5" plus 1 gives 5; an empty field minus
     * 1 gives 0. Writing the text triggers the watcher, which reports the new value to the
     * presenter. The cursor is then moved to the end.
     */
    private fun adjustQuantity(value: Float) {
        val newValue = (minOf(
            maxOf((NumberUtils.parseFloat(db.calriVexBinding.etFuelQuantity.text.toString()) ?: 0f) + value, 0f),
            offer.quantityMax
        ))
        db.calriVexBinding.etFuelQuantity.apply {
            val num = NumberUtils.format(newValue, 3, 3)
            setText(num)
            setSelection(num.length)
        }
    }

    private fun onDecreaseClick(view: View) = adjustQuantity(-1f)

    private fun onIncreaseClick(view: View) = adjustQuantity(+1f)

    /**
     * If the back drawable cannot be loaded, this returns before setSupportActionBar, and the
     * toolbar is left unconfigured.
     */
    private fun setupToolbar() {
        val icon = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back)?.let {
            ContextUtils.tintDrawable(it, ContextCompat.getColor(this, R.color.color_accent))
        } ?: return
        setSupportActionBar(db.toolbar)

        if (supportActionBar != null) {
            supportActionBar?.setDisplayShowTitleEnabled(false)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }

        db.toolbar.navigationIcon = icon
    }

    private fun setupPurchaseButton() {
        db.finishButton.setOnClickListener(::submitPurchase)
    }

    /**
     * The nullable, defaulted view parameter lets this one function serve as the click listener,
     * the snackbar action and a direct call.
     */
    private fun submitPurchase(view: View? = null) = presenter.purchase()
}
