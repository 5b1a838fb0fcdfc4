/*
 * Lets the user search for a place by typing an address and pick one result to continue setting up
 * a place of a given type. Typed text is debounced and sent to NewPlacePresenter, which answers
 * through the NewPlaceView callbacks that fill the list, toggle the refresh spinner or show error
 * snackbars. A clicked result becomes a Place and is passed, with the type, to PlaceNameActivity
 * for type "other" or to PlaceMapActivity for any other type. The binding must exist before
 * readIntent runs, because readIntent writes into the address field.
 */
package br.com.selrerex.ui.new_place

import app.analytics.ScreenName
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.base.PersistentActivity
import br.com.selrerex.android.R
import br.com.selrerex.data.model.GooglePlace
import br.com.selrerex.data.model.Place
import br.com.selrerex.data.model.PlaceType
import br.com.selrerex.util.InsetDividerDecoration
import com.google.android.material.snackbar.Snackbar
import app.databinding.ListScreenBinding
import app.data.PlaceMappingsKt
import app.location.TextViewKt
import app.util.ContextUtils
import app.util.PlaceNames
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import places.NewPlacePresenter
import places.NewPlaceView
import places.PlaceAdapter

@ScreenName(name = "new_place")
class NewPlaceActivity : PersistentActivity(), NewPlaceView {

  @Inject
  lateinit var presenter: NewPlacePresenter

  /**
   * Place passed in by the launching intent, null when none was given; a non-null id on it makes
   * onPlaceClicked keep that id.
   */
  private var place: Place? = null
  /**
   * Subscription to the address field's text changes, disposed in onDestroy.
   */
  private var disposable: Disposable? = null

  private val adapter =
      PlaceAdapter(::onPlaceClicked)
  /**
   * Type read from the PLACE_TYPE extra; it stays empty if the extra is missing, which makes
   * onPlaceClicked route to PlaceMapActivity.
   */
  private var placeType: String = ""

  private fun onPlaceClicked(googlePlace: GooglePlace) {
    // The local place shadows the field, so the field is reached through this@NewPlaceActivity
    // below.
    var place = PlaceMappingsKt.toPlace(googlePlace, placeType)
    // When editing an existing place, keep its id and name it after the place type
    this@NewPlaceActivity.place?.id?.let { place = place.copy(id = it, name = PlaceNames.formatPlaceName(this, placeType, null))}
    // Example: type "other" opens PlaceNameActivity so the user can name the place; any other
    // type, including an empty one, goes straight to PlaceMapActivity.
    val intent = if (placeType == "other") PlaceNameActivity.createIntent(this, place, placeType) else PlaceMapActivity.createIntent(
      this, place, placeType
    )
    startActivity(intent)
  }

  private fun searchPlaces(query: CharSequence) {
    presenter.search(query.toString())
  }

  private fun readIntent() {
    // Without PLACE_TYPE the method returns here, so the PLACE extra is also ignored and the place
    // field stays null.
    placeType = intent.getStringExtra("PLACE_TYPE") ?: return

    val place = intent.getParcelableExtra<Place>("PLACE")
    place?.also {
      db.etAddress.setText(it.fullAddress)
      // Moves the cursor to the end of the prefilled address, or to 0 when the address is null;
      // this prefill happens before observeAddressInput subscribes.
      db.etAddress.setSelection(it.fullAddress?.length ?: 0)
    }
    this.place = place

  }

  lateinit var db: ListScreenBinding

  private fun setupList() {
    val insetPadding = ContextUtils.dpToPx(24, this).toInt()
    val divider = ContextCompat.getDrawable(this, R.drawable.divider) ?: return
    val dividerHeight = ContextUtils.dpToPx(2, this).toInt()

    db.recyclerView.run {
      adapter = this@NewPlaceActivity.adapter
      addItemDecoration(InsetDividerDecoration(divider, insetPadding, dividerHeight = dividerHeight))
    }

    // Pull-to-refresh repeats the search with the field's current text.
    db.swipeRefresh.setOnRefreshListener { searchFromInput() }
  }


  /**
   * debounce emits only after 500 ms pass with no new change, so a burst of keystrokes leads to
   * one search; results are handled on the main thread.
   */
  private fun observeAddressInput() {
    // Search with the typed address as it changes
    disposable = TextViewKt.textChanges(db.etAddress)
      .debounce(500, TimeUnit.MILLISECONDS)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe {
        searchPlaces(it)
      }
  }

  private fun setupToolbar() {

    val navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back)?.let {
      ContextUtils.tintDrawable(it, ContextCompat.getColor(this, R.color.color_accent))
    } ?: return

    db.titleText.text = PlaceNames.formatPlaceName(this, placeType, null).uppercase(Locale.getDefault())
    db.toolbar.navigationIcon = navigationIcon
    setSupportActionBar(db.toolbar)
    supportActionBar?.setDisplayShowTitleEnabled(false)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection must come before attachView because presenter is lateinit, and the binding must be
    // set before readIntent, setupToolbar and setupList, which all use db.
    activityComponent.inject(this)
    db = DataBindingUtil.setContentView(this, R.layout.activity_new_place)
    presenter.attachView(this)
    readIntent()
    setupToolbar()
    setupList()
    observeAddressInput()
  }

  /**
   * The View parameter lets this serve as a Snackbar action listener, and its default lets refresh
   * and onActivityResult call it without one; the search always uses the field's current text.
   */
  private fun searchFromInput(view: View? = null) {
    val query = db.etAddress.text.toString()
    searchPlaces(query)
  }

  override fun clearPlaces() {
    adapter.clear()
  }

  /**
   * Replaces the whole list rather than appending to it.
   */
  override fun showPlaces(places: List<GooglePlace>) {
    adapter.clear()
    adapter.addAll(places)
  }

  override fun setLoading(refreshing: Boolean) {
    db.swipeRefresh.isRefreshing = refreshing
  }

  override fun showUnknownError() {
    val message = getString(R.string.unknown_error)
    Snackbar.make(db.rootLayout, message, Snackbar.LENGTH_LONG)
        .setAction(getString(R.string.try_again), ::searchFromInput)
        .show()
  }

  override fun showNoConnectivity() {
    val message = getString(R.string.no_connectivity)
    // Stays until its action is tapped or it is dismissed, unlike the long-duration unknown-error
    // snackbar.
    Snackbar.make(db.rootLayout, message, Snackbar.LENGTH_INDEFINITE)
        .setAction(getString(R.string.try_again), ::searchFromInput)
        .show()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Search again when the screen started for request 2312 succeeded
    if (requestCode == 2312
        && resultCode == Activity.RESULT_OK) {
      searchFromInput()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    presenter.detachView()
    // The presenter is detached every time but destroyed only when isSavedState is false.
    if (!isSavedState) {
      presenter.destroy()
    }
    // Stops the debounced text stream from calling searchPlaces once the screen is destroyed.
    disposable?.dispose()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean = when(item.itemId) {
    android.R.id.home -> {
      finish()
      true
    }
    else -> super.onOptionsItemSelected(item)
  }

  companion object Launcher {
    fun createIntent(
      context: Context, place: Place? = null,
            @PlaceType placeType: String,
    ): Intent {
      val intent = Intent(context, NewPlaceActivity::class.java)

      // PLACE is added only for a non-null place; both keys must match the ones read in
      // readIntent.
      place?.run { intent.putExtra("PLACE", place) }

      intent.putExtra("PLACE_TYPE", placeType)

      return intent
    }
  }
}
