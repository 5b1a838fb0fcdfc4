/*
 * Shows the chosen place on a map with a marker, its address and distance, and saves it when the
 * user confirms. onCreate reads the Place and type from the intent, then sets up the toolbar,
 * requests the map asynchronously and binds the details; the map itself is drawn later in
 * onMapReady. Confirming calls PlaceMapPresenter.savePlace, and the presenter reports back through
 * setLoading, the error callbacks or navigateToCompanyList. Both intent extras are required: place
 * is lateinit, so a missing one makes bindPlaceDetails or onMapReady throw.
 */
package br.com.selrerex.ui.new_place

import app.analytics.ScreenName
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.base.PersistentActivity
import br.com.selrerex.android.R
import br.com.selrerex.data.model.Place
import br.com.selrerex.data.model.PlaceType
import br.com.selrerex.ui.company_list.CompanyListActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.snackbar.Snackbar
import databinding.PlaceMapBinding
import app.util.BitmapUtils
import app.util.ContextUtils
import app.util.PlaceNames
import app.util.ViewUtils
import app.util.startActivityAndFinishTask
import java.util.Locale
import javax.inject.Inject
import places.PlaceMapPresenter
import places.PlaceMapView

@ScreenName(name = "new_place_map")
class PlaceMapActivity : PersistentActivity(), OnMapReadyCallback, PlaceMapView {

  @Inject
  lateinit var presenter: PlaceMapPresenter

  /**
   * Set only by readIntent; reading it before that throws.
   */
  private lateinit var place: Place
  private var placeType: String = ""

  private fun readIntent() {
    // A missing type returns before PLACE is read, leaving place uninitialized too.
    placeType = intent.getStringExtra("PLACE_TYPE") ?: return

    val place = intent.getParcelableExtra<Place>("PLACE") ?: return
    this.place = place
  }

  private fun setupMap() {
    val supportFragmentManager = supportFragmentManager
    val mapFragment = supportFragmentManager.findFragmentById(R.id.map_fragment)
    (mapFragment as SupportMapFragment).getMapAsync(this)
  }

  private fun bindPlaceDetails() {
    db.setAddress(place.fullAddress)
    // Distance is converted with toInt and shown as 0 when it is null.
    db.setDistance(place.distance?.toInt() ?: 0)
    db.confirmButton.setOnClickListener { presenter.savePlace(place) }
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

  lateinit var db: PlaceMapBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    activityComponent.inject(this)
    db = DataBindingUtil.setContentView(this, R.layout.activity_place_map)
    presenter.attachView(this)
    // readIntent must run before bindPlaceDetails, which reads place; setupMap only schedules
    // onMapReady, which also reads place.
    readIntent()
    setupToolbar()
    setupMap()
    bindPlaceDetails()
  }

  /**
   * Takes a View so it can act as a Snackbar action; it repeats the save with the unchanged place.
   */
  private fun retryConfirm(view: View) {
    presenter.savePlace(place)
  }

  override fun navigateToCompanyList() {
    // finishAffinity closes this and the activities below it with the same affinity before the
    // company list opens, so Back cannot return into these screens.
    finishAffinity()
    startActivityAndFinishTask(CompanyListActivity::class.java)
  }

  override fun setLoading(loading: Boolean) {
    ViewUtils.setVisible(db.loadingContainer, loading)
  }

  override fun showUnknownError() {
    val message = getString(R.string.unknown_error)
    Snackbar.make(db.rootLayout, message, Snackbar.LENGTH_LONG)
      .setAction(getString(R.string.try_again), ::retryConfirm)
      .show()
  }

  override fun showNoConnectivity() {
    val message = getString(R.string.no_connectivity)
    Snackbar.make(db.rootLayout, message, Snackbar.LENGTH_INDEFINITE)
      .setAction(getString(R.string.try_again), ::retryConfirm)
      .show()
  }

  override fun onDestroy() {
    super.onDestroy()
    presenter.detachView()
    // Detached every time; destroyed only when isSavedState is false.
    if (!isSavedState) {
      presenter.destroy()
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean = when(item.itemId) {
    android.R.id.home -> {
      finish()
      true
    }
    else -> super.onOptionsItemSelected(item)
  }

  /**
   * MissingPermission is suppressed because isMyLocationEnabled is set only in the branch where
   * hasPermission returned true.
   */
  @SuppressLint("MissingPermission")
  override fun onMapReady(map: GoogleMap?) {
    // A null map leaves the screen without a marker or camera move.
    if (map == null) return

    val location = LatLng(place.latitude, place.longitude)

    val bitmap = ContextCompat.getDrawable(this, R.drawable.ic_home_24dp)
        ?.run(BitmapUtils::toBitmap)
    // The default marker replaces the custom icon only when fromBitmap returns null.
    val icon = BitmapDescriptorFactory.fromBitmap(bitmap) ?: BitmapDescriptorFactory.defaultMarker()

    // Ask for coarse location when it has not been granted yet
    if (!ContextUtils.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
      // Request code 412. Here, my-location is enabled only if the permission was already held when the
      // map became ready.
      ActivityCompat.requestPermissions(this,
          arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
          412)
    } else {
      map.isMyLocationEnabled = true
    }

    map.uiSettings.isCompassEnabled = true
    map.mapType = GoogleMap.MAP_TYPE_NORMAL

    // Zoom level 18 centres the camera closely on the place.
    val cameraUpdate = CameraUpdateFactory.newLatLngZoom(location, 18F)
    map.moveCamera(cameraUpdate)

    val markerOptions = MarkerOptions().icon(icon).position(location).visible(true)
        .title(PlaceNames.formatPlaceName(this, placeType, null))

    map.addMarker(markerOptions)
  }

  companion object Launcher {
    fun createIntent(context: Context, place: Place, @PlaceType placeType: String): Intent {
      val intent = Intent(context, PlaceMapActivity::class.java)

      // readIntent needs both extras; the place must be Parcelable to be read back with
      // getParcelableExtra.
      intent.putExtra("PLACE", place)
      intent.putExtra("PLACE_TYPE", placeType)

      return intent
    }
  }
}
