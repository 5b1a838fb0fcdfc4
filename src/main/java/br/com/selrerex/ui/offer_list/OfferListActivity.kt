/*
 * Shows the offers of one company that the launching intent passes in, with a collapsing image
 * header, pull-to-refresh and a list whose items open a purchase screen. onCreate injects
 * dependencies, reads the company extra, inflates the binding and wires the toolbar, app bar, list
 * and refresh listener. It then attaches to the presenter and asks for offers. The presenter
 * updates the screen through the OfferListView callbacks: loading state, offers, banner, errors
 * and a newer company. Error snackbars are kept in one field so that later showing or hiding
 * offers can dismiss them.
 */
package br.com.selrerex.ui.offer_list

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.base.PersistentActivity
import br.com.selrerex.android.R
import br.com.selrerex.data.model.Company
import br.com.selrerex.data.model.Offer
import br.com.selrerex.ui.company_detail.CompanyDetailActivity
import br.com.selrerex.ui.offer_purchase.CalriVexActivity
import br.com.selrerex.util.EdgeSpacingItemDecoration
import br.com.selrerex.util.SpacingItemDecoration
import br.com.selrerex.util.SwipeRefreshOffsetListener
import br.com.selrerex.widget.ForegroundImageView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import app.databinding.CompanyHomeBaseBinding
import app.util.ContextUtils
import app.util.formatTitleWithSubtitle
import app.util.ViewUtils
import app.widgets.SupportLauncher
import offerlist.OfferListPresenter
import offerlist.OfferListView
import offerlist.OffersAdapter
import app.analytics.AnalyticsTracker
import app.analytics.ScreenName
import java.util.Locale
import javax.inject.Inject

@ScreenName(name = "offer_list")
class OfferListActivity : PersistentActivity(), OfferListView {

	companion object {

		/**
		 * Builds the intent this activity expects. onCreate finishes at once if the "COMPANY"
		 * extra is missing.
		 */
		fun createIntent(context: Context, company: Company): Intent {
			val intent = Intent(context, OfferListActivity::class.java)
			intent.putExtra("COMPANY", company)
			return intent
		}
	}

	@Inject
	lateinit var analytics: AnalyticsTracker

	@Inject
	lateinit var presenter: OfferListPresenter

	private var snackbar: Snackbar? = null

	lateinit var company: Company

	lateinit var db: CompanyHomeBaseBinding

	private var offsetListener: SwipeRefreshOffsetListener? = null

	/**
	 * Item clicks deliver the offer and a payment type to onOfferClicked.
	 */
	private val adapter = OffersAdapter(this::onOfferClicked)

	private val helper = SupportLauncher(this)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Injection must come first because analytics and presenter are lateinit and are read
		// below.
		activityComponent.inject(this)

		if (!intent.hasExtra("COMPANY")) {
			finish()
			return
		}

		company = intent.getParcelableExtra<Company>("COMPANY") ?: return

		// Tracking only on a fresh start keeps a recreation from recording a second view of the
		// same company.
		if (savedInstanceState == null) {
			analytics.trackViewItem("companies", company.id, company.name)
		}

		// db must be assigned before the setup calls, since each of them reads views from the
		// binding.
		db = DataBindingUtil.setContentView(this, R.layout.activity_offer_list)

		loadCompanyImage()
		setupToolbar()
		setupAppBarListener()
		setupRecyclerView()
		setupRefreshListener()

		presenter.attachView(this)
		// Only this first load passes true. Refresh and retry use the one-argument form.
		presenter.loadOffers(company, true)

		// Restored only on recreation, pairing with saveState in onSaveInstanceState.
		if (null != savedInstanceState) {
			adapter.restoreState(savedInstanceState)
		}
	}

	private var fromRefresh: Boolean = false

	override fun setLoading(show: Boolean) {
		db.swipeRefresh.isRefreshing = show
	}

	override fun showUnknownError() {
		// Stored in the field so showOffers or hideOffers can dismiss it. Its action retries
		// through tryAgain.
		snackbar = Snackbar.make(db.coordinatorLayout, getString(R.string.unknown_error), Snackbar.LENGTH_LONG)
			.setAction(getString(R.string.try_again), this::tryAgain)
		snackbar!!.show()
	}

	/**
	 * Later refreshes, the detail screen and purchases all read this field, so they use the
	 * presenter's newer copy.
	 */
	override fun onCompanyLoaded(company: Company) {
		this.company = company
	}

	override fun showBanner(show: Boolean) {
		val tvBanner = db.tvBanner

		ViewUtils.setVisible(tvBanner, show)

		if (show) {
			// The banner is two uppercased strings, and only the second takes the accent colour
			// across its whole length.
			val ssb = SpannableStringBuilder(this.getString(R.string.first_price_1).uppercase(Locale.getDefault()))

			val priceSpannable = SpannableString(this.getString(R.string.first_price_2).uppercase(Locale.getDefault()))

			val accentColor = ContextCompat.getColor(this, R.color.banner_accent)
			priceSpannable.setSpan(ForegroundColorSpan(accentColor), 0, priceSpannable.length,
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

			ssb.append(priceSpannable)

			db.tvBanner.setText(ssb)
		}
	}

	override fun showNoConnectivity() {
		// Indefinite, so it stays until the user retries or offers are shown or hidden.
		snackbar = Snackbar.make(db.coordinatorLayout, getString(R.string.no_connectivity), Snackbar.LENGTH_INDEFINITE)
			.setAction(getString(R.string.try_again), this::tryAgain)
		snackbar!!.show()
	}

	private fun loadCompanyImage() {
		val imageView: ForegroundImageView = db.ivCompanyImage

		// The enter transition starts when the image listener fires. The 500 ms post below also
		// starts it, so a slow image does not hold the screen back.
		ViewUtils.loadImage(imageView, company.imageUrl, listener = { _, _ -> supportStartPostponedEnterTransition() })

		supportPostponeEnterTransition()

		db.toolbar.postDelayed({ supportStartPostponedEnterTransition() }, 500L)
	}

	private fun setupAppBarListener() {
		val appBarLayout: AppBarLayout = db.appBarLayout

		// Kept in a field so onDestroy can unregister it. The callback enables or disables
		// pull-to-refresh.
		offsetListener = SwipeRefreshOffsetListener(null) { enabled ->
			db.swipeRefresh.isEnabled = enabled
		}

		appBarLayout.addOnOffsetChangedListener(offsetListener)
	}

	@Suppress("DEPRECATION")
	private fun setupToolbar() {
		val closeIcon = ContextCompat.getDrawable(this, R.drawable.ic_close)
		val iconDrawable = if (closeIcon == null) null else ContextUtils.tintDrawable(closeIcon,
				ContextCompat.getColor(this, R.color.color_accent)
		)

		val collapsingToolbarLayout = db.collapsingToolbar
		ViewUtils.applyCollapsingStyle(collapsingToolbarLayout)

		// The collapsing layout draws no collapsed title. The toolbar's own title is shown or
		// hidden by applyTitleColor instead.
		collapsingToolbarLayout.setDrawCrossSectionTitle(false)
		collapsingToolbarLayout.setDrawCollapsedTitle(false)

		val formattedTitle = company.name.formatTitleWithSubtitle()

		collapsingToolbarLayout.title = formattedTitle

		db.toolbar.navigationIcon = iconDrawable

		ViewUtils.applyWindowInsets(db.toolbar, db.coordinatorLayout)

		setSupportActionBar(db.toolbar)

		supportActionBar?.let { actionBar ->
			actionBar.setDisplayHomeAsUpEnabled(true)
			actionBar.setDisplayShowHomeEnabled(true)
			actionBar.title = company.name.uppercase(Locale.getDefault())
		}

		// Runs at pre-draw because setupCollapsingToolbar needs the measured toolbar height.
		ContextUtils.doOnPreDraw(this, null) { setupCollapsingToolbar() }
	}

	@Suppress("DEPRECATION")
	private fun setupCollapsingToolbar() {
		// App bar offsets go from 0 when expanded to negative values while collapsing. With a 56
		// px toolbar, an offset of -60 counts as collapsed and -40 does not.
		val collapseOffset = -db.toolbar.height
		val statusBarColor = ContextCompat.getColor(this, R.color.light_status_bar)

		db.collapsingToolbar.setExpandedTitleColor(ContextUtils.getThemeColor(this, android.R.attr.textColorPrimaryInverse,
				Color.WHITE
		))

		// Holds the state from the previous callback, so colours change only when the state flips.
		var isExpanded = false

		// Swaps status bar and toolbar title colors whenever the collapsed state changes
		db.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
			val isCollapsed = verticalOffset < collapseOffset

			if (isCollapsed != isExpanded) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					// A colour of 0 is fully transparent.
					window.statusBarColor = if (isExpanded) 0 else statusBarColor
				}

				applyTitleColor(isExpanded)
			}

			isExpanded = isCollapsed
		})

		// The title starts transparent to match the expanded header shown at first.
		applyTitleColor(true)
	}

	@Suppress("DEPRECATION")
	private fun applyTitleColor(expanded: Boolean) {
		if (expanded) {
			db.toolbar.setTitleTextColor(0)
		} else {
			db.toolbar.setTitleTextColor(
				ContextCompat.getColor(
					this,
					R.color.color_primary
				)
			)
		}
	}

	private fun setupRecyclerView() {
		// 8 dp converted to pixels and shared by both decorations.
		val space = ContextUtils.dpToPx(8, this).toInt()

		db.recyclerView.adapter = adapter
		db.recyclerView.addItemDecoration(SpacingItemDecoration(space))
		db.recyclerView.addItemDecoration(EdgeSpacingItemDecoration(space))
	}

	private fun setupRefreshListener() {
		db.swipeRefresh.setOnRefreshListener {
			fromRefresh = true
			// Uses the current company, which onCompanyLoaded may have replaced.
			presenter.loadOffers(company)
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// The view is always detached. The presenter is destroyed only when isSavedState is false,
		// so it can outlive a recreation.
		presenter.detachView()

		if (!isSavedState) {
			presenter.destroy()
		}

		// Unregisters the listener added in setupAppBarListener.
		offsetListener?.let {
			db.appBarLayout.removeOnOffsetChangedListener(it)
		}
	}

	override fun onCreateOptionsMenu(menu: Menu?): Boolean {
		menuInflater.inflate(R.menu.offer_list_menu, menu)

		return super.onCreateOptionsMenu(menu)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			android.R.id.home -> {
				// Finishes with the reverse shared-element transition.
				supportFinishAfterTransition()

				return true
			}

			R.id.action_help -> {
				helper.showSupport()

				return true
			}

			R.id.action_detail -> {
				val intent = Intent(this, CompanyDetailActivity::class.java)

				// Passes the current company under the same extra key this activity reads.
				intent.putExtra("COMPANY", company)

				startActivity(intent)
			}
		}

		return super.onOptionsItemSelected(item)
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)

		adapter.saveState(outState)
	}

	override fun showOffers(offers: List<Offer>) {
		// The list is replaced whole rather than merged.
		this.adapter.clear()
		this.adapter.addAll(offers)

		ViewUtils.setProgressVisible(db.recyclerView)

		snackbar?.dismiss()
	}

	override fun hideOffers() {
		adapter.clear()
		ViewUtils.hide(db.recyclerView)
		snackbar?.dismiss()
	}

	private fun onOfferClicked(offer: Offer, paymentType: String) {
		startActivity(CalriVexActivity.createIntent(this, offer, company, paymentType))
	}

	/**
	 * Takes a View so it can serve as a snackbar action reference. The view itself is ignored.
	 */
	internal fun tryAgain(view: View?) {
		presenter.loadOffers(company)
	}
}
