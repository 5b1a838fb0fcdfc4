/*
 * Shows a list of companies with a place header, pull-to-refresh, favorite toggling and an empty
 * or location-required panel, and acts as the view that CompanyListPresenter drives. onCreate
 * injects dependencies, binds the layout, wires the views, restores adapter state, then attaches
 * to the presenter and asks for the list and the place. Presenter callbacks switch between the
 * recycler and the empty-state panel and show snackbars whose retry actions call back into the
 * presenter. A running scroll offset decides whether the toolbar shows a blank placeholder icon or
 * the selected place's icon. Results from the places, order and location request screens trigger
 * reloads in onActivityResult.
 */
package br.com.selrerex.ui.company_list

import app.analytics.ScreenName
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.PersistentActivity
import br.com.selrerex.android.R
import br.com.selrerex.data.model.Company
import br.com.selrerex.data.model.Place
import br.com.selrerex.ui.company_list_order.CompanyListOrderActivity
import br.com.selrerex.ui.location_request.LocationRequestActivity
import br.com.selrerex.ui.offer_list.OfferListActivity
import br.com.selrerex.ui.places.PlacesActivity
import br.com.selrerex.util.EdgeSpacingItemDecoration
import br.com.selrerex.util.SpacingItemDecoration
import br.com.selrerex.util.SwipeRefreshOffsetListener
import com.google.android.material.snackbar.Snackbar
import app.company.CompanyListController
import app.company.CompanyListPresenter
import app.company.CompanyListView
import app.company.PlaceIconKt
import androidx.core.content.ContextCompat
import app.databinding.CompanyListLayoutBinding
import app.util.ContextUtils
import app.util.ViewUtils
import app.util.setHeightProvider
import app.util.setupNavigationBar
import app.util.showNavigationBar
import javax.inject.Inject

@ScreenName(name = "offers")
class CompanyListActivity : PersistentActivity(),CompanyListView {
    /**
     * Set only by showPlaceInfo and read by updateNavigation; while it is null, the scrolled
     * toolbar keeps whatever icon it already had.
     */
    private var selectedPlace: Place? = null

    /**
     * scrollOffset adds up every dy from the scroll listener, and scrolled records whether it
     * exceeds the 36dp threshold; updateScrollState overwrites both.
     */
    private var scrolled: Boolean = false
    private var scrollOffset: Int = 0

    @Inject
    lateinit var presenter: CompanyListPresenter

    lateinit var db: CompanyListLayoutBinding

    private var swipeRefreshHelper: SwipeRefreshOffsetListener? = null

    /**
     * Each new snackbar replaces this reference, so showEmptyState and showCompanies can dismiss
     * only the most recent one.
     */
    private var snackbar: Snackbar? = null

    private var locationRequired: Boolean = false

    /**
     * The four function references route item clicks from the controller back to this activity's
     * handlers.
     */
    private val adapter: CompanyListController =
        CompanyListController(::onCompanyClicked, ::onFavoriteClicked, ::onMapClicked, ::onPlaceClicked)

    /**
     * Built once on first use; NONE skips synchronization, so it must only be read from one
     * thread, here the UI callbacks.
     */
    private val navigationIcon: Drawable by lazy (LazyThreadSafetyMode.NONE) {
        NavigationIconDrawable(this)
    }

    /**
     * A ColorDrawable created with no color is transparent, and reporting a 24dp intrinsic size
     * makes the toolbar reserve icon space without drawing anything visible.
     */
    class NavigationIconDrawable(context: Context) : ColorDrawable() {
        private val iconSize = ContextUtils.dpToPx(24, context).toInt()

        override fun getIntrinsicWidth(): Int {
            return iconSize
        }

        override fun getIntrinsicHeight(): Int {
            return iconSize
        }
    }

    /**
     * Order matters: injection precedes any presenter use, the binding exists before the views are
     * wired, and attachView runs before the loads so the presenter has a view to report to. Only
     * this first load passes true; every other reload passes false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent.inject(this)
        db = DataBindingUtil.setContentView(this, R.layout.activity_company_list)
        setupToolbar()
        setupViews()
        reportFullyDrawn()
        if (savedInstanceState != null) {
            adapter.restoreState(savedInstanceState)
        }
        presenter.attachView(this)
        presenter.getCompanyList(true)
        presenter.loadPlace()
    }

    private fun setupScrollListener() {
        // At a density of 2 the threshold is 72px, so scrolling down a total of 80px flips
        // scrolled to true, and scrolling back below 72px flips it to false.
        val threshold = ContextUtils.dpToPx(36, this)
        db.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollOffset += dy
                val scrolled = scrollOffset > threshold
                // Navigation is rebuilt only when the threshold is crossed, not on every scroll
                // frame.
                if (scrolled != this@CompanyListActivity.scrolled) {
                    this@CompanyListActivity.scrolled = scrolled
                    updateNavigation(selectedPlace)
                }
            }
        })
    }

    private fun setupToolbar() {
        db.toolbar.navigationIcon = navigationIcon
        setSupportActionBar(db.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    private fun setupViews() {
        with(db.recyclerView) {
            // The same 8dp value pads the list edges and separates adjacent items.
            val spacing = ContextUtils.dpToPx(8, this@CompanyListActivity).toInt()
            addItemDecoration(EdgeSpacingItemDecoration(spacing, 0))
            addItemDecoration(SpacingItemDecoration(spacing))
            adapter = this@CompanyListActivity.adapter
        }
        with(db) {
            layoutSwipeRefresh.setOnRefreshListener { presenter.getCompanyList(false) }
            // Kept in a field so that onDestroy can unregister it from the app bar.
            swipeRefreshHelper = SwipeRefreshOffsetListener(layoutSwipeRefresh).also {
                appBarLayout.addOnOffsetChangedListener(it)
            }
            incNavigation.bottomNavigation.setupNavigationBar(this@CompanyListActivity, 1)
            layoutLocationRequest.btnConfigure.setOnClickListener(::onLocationButtonClick)
        }
        // Deferred until before the first draw, because the margin copies appBarLayout.height,
        // which is only known after layout.
        ContextUtils.doOnPreDraw(this, null) { applyEmptyStateMargin() }
        setupScrollListener()
    }

    /**
     * Returns null when the clicked view has no iv_company_image, so startActivity then launches
     * without a shared-element transition; "company_image" must match the transition name on the
     * target screen.
     */
    private fun makeTransitionOptions(view: View): Bundle? =
        view.findViewById<ImageView>(R.id.iv_company_image)?.let { imageView ->
            ActivityOptionsCompat.makeSceneTransitionAnimation(
                this,
                imageView,
                "company_image"
            ).toBundle()
        }

    private fun onCompanyClicked(company: Company, view: View) {
        startActivity(OfferListActivity.createIntent(this, company), makeTransitionOptions(view))
    }

    /**
     * Updates the UI before the server answers: a favorited company with a count of 5 is shown as
     * not favorited with 4. The presenter still receives the original company, and
     * showFavoriteChanged later replaces the row with the presenter's version.
     */
    private fun onFavoriteClicked(company: Company) {
        val isFavorite = company.favorite
        val favoritesCount = company.favoritesCount
        val updatedCompany = company.copy(
            favorite = !company.favorite,
            favoritesCount = if (isFavorite) favoritesCount - 1 else favoritesCount + 1
        )
        presenter.toggleFavorite(company)
        adapter.updateCompany(updatedCompany)
    }

    private fun onMapClicked(company: Company) {
        ContextUtils.openMapsDirections(this, company.latitude, company.longitude, company.name)
    }

    private fun onPlaceClicked() {
        // onActivityResult treats request code 512 with RESULT_OK as a place change.
        startActivityForResult(Intent(this, PlacesActivity::class.java), 512)
    }

    /**
     * One button serves two states. locationRequired is set only by showLocationRequired and
     * cleared by showEmptyState and showCompanies.
     */
    private fun onLocationButtonClick(view: View) {
        if (locationRequired) {
            startActivityForResult(
                Intent(this, LocationRequestActivity::class.java),
                324
            )
        } else {
            requestCompanies()
        }
    }

    private fun applyEmptyStateMargin() {
        // Skips silently when the empty state's layout params carry no margins.
        val layoutParams = db.emptyState.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        layoutParams.bottomMargin = db.appBarLayout.height
        db.emptyState.requestLayout()
    }

    /**
     * When not scrolled, shows the blank placeholder with no click action. When scrolled, shows
     * the place icon, which opens the places screen; with no selected place, the early return
     * leaves the toolbar unchanged.
     */
    private fun updateNavigation(place: Place?) {
        if (!scrolled) {
            db.toolbar.navigationIcon = navigationIcon
            db.toolbar.setNavigationOnClickListener(null)
        } else {
            db.toolbar.run {
                setNavigationIcon(place?.let { PlaceIconKt.placeIconRes(it) } ?: return)
                setNavigationOnClickListener {
                    onPlaceClicked()
                }
            }
        }
    }

    /**
     * Reloads both the list and the place; the view argument is accepted so this can serve as a
     * snackbar action.
     */
    private fun requestCompanies(v: View? = null) {
        presenter.getCompanyList(false)
        presenter.loadPlace()
    }

    private fun retryCompanyAction(company: Company) {
        presenter.toggleFavorite(company)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.company_list_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The offset listener is removed before detaching. presenter.destroy runs only when
     * isSavedState is false; otherwise the view is detached but the presenter is not destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        swipeRefreshHelper?.let { db.appBarLayout.removeOnOffsetChangedListener(it) }
        presenter.detachView()
        if (this.isSavedState.not()) {
            presenter.destroy()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == R.id.action_filter -> {
                // onActivityResult treats request code 511 with RESULT_OK as an order change.
                startActivityForResult(Intent(this, CompanyListOrderActivity::class.java), 511)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with adapter.restoreState in onCreate.
        adapter.saveState(outState)
    }

    /* CompanyListView methods */

    override fun showEmptyState() {
        // Clearing locationRequired makes the shared button reload the list instead of asking for
        // location.
        locationRequired = false
        adapter.removePlace()
        db.appBarLayout.setExpanded(false)
        ViewUtils.hide(db.recyclerView)
        ViewUtils.show(db.emptyState)
        db.incNavigation.bottomNavigation.showNavigationBar()
        snackbar?.dismiss()
        // The defaults set scrolled to true, so the toolbar shows the place icon if a place is
        // selected, even though the list is hidden.
        updateScrollState()

        with(db.layoutLocationRequest) {
            imgIcon.setImageDrawable(ContextCompat.getDrawable(this@CompanyListActivity, R.drawable.ic_empty_promos))
            tvTextTop.text = getString(R.string.company_list_empty_text)
            btnConfigure.text = getString(R.string.update)
        }
    }

    override fun showPlaceLoading() {
        adapter.showPlaceLoading()
    }

    override fun showCompanies(companies: List<Company>) {
        locationRequired = false
        db.appBarLayout.setExpanded(false)
        adapter.removePlace()
        adapter.setCompanies(companies)
        ViewUtils.show(db.recyclerView)
        // For example, a coordinator 1920px high with a 200px app bar and a 150px bottom bar gives
        // the list 1570px.
        db.recyclerView.setHeightProvider {
            db.coordinatorLayout.height - (db.appBarLayout.height + db.incNavigation.bottomNavigation.height)
        }
        ViewUtils.hide(db.emptyState)
        snackbar?.dismiss()
        // Resetting to false and 0 restores the placeholder icon and restarts the threshold count
        // for the new list.
        updateScrollState(scrolled = false, offset = 0)
    }

    override fun showPlaceInfo(place: Place) {
        selectedPlace = place
        adapter.showPlace(place)
    }

    override fun showLocationError() {
        // If the adapter still reports a place after hidePlace, the full location-required panel
        // is shown. Otherwise an indefinite snackbar offers the location request screen.
        adapter.hidePlace()
        if (adapter.hasPlace()) {
            showLocationRequired()
        } else {
            snackbar = Snackbar
                .make(db.coordinatorLayout, getString(R.string.no_location), Snackbar.LENGTH_INDEFINITE)
                .setAction(getString(R.string.configure_location)) {
                    startActivityForResult(
                        Intent(this, LocationRequestActivity::class.java),
                        324
                    )
                }.also { it.show() }
        }
    }

    private fun showLocationRequired() {
        // Makes the shared empty-state button open LocationRequestActivity instead of reloading.
        locationRequired = true
        ViewUtils.show(db.emptyState)
        ViewUtils.hide(db.recyclerView)
        db.appBarLayout.setExpanded(false)
        updateScrollState()

        with(db.layoutLocationRequest) {
            imgIcon.setImageDrawable(ContextCompat.getDrawable(this@CompanyListActivity, R.drawable.ic_location_outline))
            btnConfigure.text = getString(R.string.activate_location)
            tvTextTop.text = getString(R.string.activate_location_message)
        }
    }

    /**
     * The retry sends the same company to toggleFavorite again.
     */
    override fun showFavoriteNoConnectivity(company: Company) {
        snackbar = Snackbar
            .make(db.coordinatorLayout, getString(R.string.no_connectivity), Snackbar.LENGTH_INDEFINITE)
            .setAction(getString(R.string.try_again)) { retryCompanyAction(company) }
            .also { it.show() }
    }

    /**
     * Stays until the user acts or another state dismisses it; retry reloads both the list and the
     * place.
     */
    override fun showNoConnectivity() {
        snackbar = Snackbar
            .make(db.coordinatorLayout, getString(R.string.no_connectivity), Snackbar.LENGTH_INDEFINITE)
            .setAction(getString(R.string.try_again)) { requestCompanies(it) }
            .also { it.show() }
    }

    override fun showUnknownError() {
        // A header-bearing list is swapped for the empty state before the short-lived error
        // snackbar appears.
        if (adapter.hasPlace()) {
            showEmptyState()
        }
        snackbar = Snackbar
            .make(db.coordinatorLayout, getString(R.string.unknown_error), Snackbar.LENGTH_LONG)
            .setAction(getString(R.string.try_again)) { requestCompanies(it) }
            .also { it.show() }
    }

    override fun setLoading(refreshing: Boolean) {
        db.layoutSwipeRefresh.isRefreshing = refreshing
    }

    override fun showFavoriteChanged(company: Company) {
        adapter.updateCompany(company)
    }

    override fun showFavoriteError(company: Company) {
        // Unlike the connectivity case, this snackbar is short-lived, and its retry toggles the
        // same company again.
        snackbar = Snackbar
            .make(db.coordinatorLayout, getString(R.string.unknown_error), Snackbar.LENGTH_LONG)
            .setAction(getString(R.string.try_again)) { retryCompanyAction(company) }
            .also { it.show() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Returning from the order screen with RESULT_OK only reloads the list, while returning
        // from the places screen with any other result does nothing.
        val companyOrderChanged =
            requestCode == 511 && resultCode == RESULT_OK
        val placeChanged = requestCode == 512 && resultCode == RESULT_OK
        // Returning from the location request screen always reloads, whatever its result
        val locationChanged = requestCode == 324
        // Only place and location changes call loadPlace; a changed order just reloads the list.
        if (placeChanged || locationChanged) {
            presenter.loadPlace()
        }
        if (placeChanged || locationChanged || companyOrderChanged) {
            presenter.getCompanyList(false)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The defaults (scrolled true, offset 0) serve the empty and location-required states, and
     * showCompanies passes false.
     */
    private fun updateScrollState(scrolled: Boolean = true, offset: Int = 0) {
        this.scrolled = scrolled
        scrollOffset = offset
        updateNavigation(selectedPlace)
    }

    companion object
}
