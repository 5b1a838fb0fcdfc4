/*
 * Makes sure the app can get location before continuing, which needs the fine-location permission,
 * Google Play services and system location settings that allow GPS. checkLocationRequirements
 * drives the sequence. It is run again after each permission result, resolution dialog or settings
 * screen, whose outcomes come back through onRequestPermissionsResult and onActivityResult and are
 * routed by the request codes in the companion object. When everything is met, finishWithResult
 * returns RESULT_OK to a caller, or opens the company list if the activity was started without
 * one. Failures show a snackbar whose action restarts the check.
 */
package br.com.selrerex.ui.location_request

import app.analytics.ScreenName
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import app.databinding.LocationRequestBinding
import br.com.selrerex.android.R
import br.com.selrerex.ui.company_list.CompanyListActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStates
import com.google.android.material.snackbar.Snackbar
import app.util.ContextUtils

@ScreenName(name = "location_request")
class LocationRequestActivity : BaseActivity(), GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener {
    lateinit var db: LocationRequestBinding
    /**
     * Built on first use with no locking; only checkLocationRequirements touches it.
     */
    private val settingsClient by lazy(LazyThreadSafetyMode.NONE) {
        LocationServices.getSettingsClient(this@LocationRequestActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        db = DataBindingUtil.setContentView(this, R.layout.activity_request_location)
        // Stays RESULT_CANCELED unless finishWithResult sets RESULT_OK.
        setResult(Activity.RESULT_CANCELED)
        db.requestButton.setOnClickListener { onRetryClick(it) }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_LOCATION_SETTINGS) {
            if (ContextUtils.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                // The retry runs 300 ms later on the content view's queue, and
                // retryAfterPermissionGranted drops it if the activity is finishing or destroyed
                // by then.
                findViewById<View>(android.R.id.content)!!
                    .postDelayed({ retryAfterPermissionGranted() }, 300)
            } else {
                showNoPermissionError()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request codes not owned by this activity go to the superclass unchanged.
        if (requestCode !in arrayOf(
                REQUEST_LOCATION_SETTINGS,
                RESOLVE_CONNECTION_ERROR,
                RESOLVE_API_EXCEPTION
            )
        ) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        // A non-OK result ends the flow with an error for the two resolution requests, while the
        // system location settings screen is always checked again, whatever code it returns.
        if (resultCode != Activity.RESULT_OK && REQUEST_LOCATION_SETTINGS != requestCode) {
            showNoLocationError()
            return
        }
        // States are read from the result intent and are null when no data came back.
        val states = data?.let { LocationSettingsStates.fromIntent(it) }
        when (requestCode) {
            RESOLVE_API_EXCEPTION -> {
                // Only a result that reports neither GPS nor network location as usable counts as
                // an error; missing states lead to a full re-check.
                if (states != null && !states.isGpsUsable && !states.isNetworkLocationUsable) {
                    showNoLocationError()
                } else {
                    onRetryClick(null)
                }
            }
            REQUEST_LOCATION_SETTINGS, RESOLVE_CONNECTION_ERROR -> {
                checkLocationRequirements()
            }
        }
    }

    override fun onConnected(connectionHint: Bundle?) {
    }

    override fun onConnectionSuspended(cause: Int) {
    }

    override fun onConnectionFailed(result: ConnectionResult) {
        handleSettingsResult(result)
    }

    private fun isGooglePlayServicesAvailable(): Boolean {
        val status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
        return ConnectionResult.SUCCESS == status
    }

    private fun handleSettingsSuccess(result: LocationSettingsResponse) {
        val states = result.locationSettingsStates
        // Only usable GPS finishes; network-only location still sends the user to system settings.
        if (states.isGpsUsable) {
            finishWithResult()
        } else {
            openLocationSettings()
        }
    }

    private fun resolveSettingsIssue(result: ConnectionResult?) {
        // A resolvable result opens its resolution, which comes back as RESOLVE_CONNECTION_ERROR
        // and re-runs the whole check.
        if (result != null && result.hasResolution()) {
            result.startResolutionForResult(
                this@LocationRequestActivity,
                RESOLVE_CONNECTION_ERROR
            )
            return
        }
        val googleApi = GoogleApiAvailability.getInstance()
        // Availability is queried again; if Play services now reports success, the activity
        // finishes without checking location settings.
        val resultCode = googleApi.isGooglePlayServicesAvailable(this)
        if (ConnectionResult.SUCCESS == resultCode) {
            finishWithResult()
            return
        }
        val pendingResult = googleApi.getErrorResolutionPendingIntent(
            this,
            resultCode,
            RESOLVE_CONNECTION_ERROR
        )
        // Without a resolution intent, the outcome falls back to whether a location provider is
        // enabled.
        if (pendingResult == null) {
            openSettingsIfDisabled()
        } else {
            startIntentSenderForResult(pendingResult.intentSender, RESOLVE_CONNECTION_ERROR, null, 0, 0, 0)
        }
    }

    private fun handleSettingsFailure(exception: Exception) {
        // A resolvable exception shows the system dialog and comes back as RESOLVE_API_EXCEPTION;
        // any other failure opens the location settings screen.
        if (exception is ResolvableApiException) {
            exception.startResolutionForResult(
                this@LocationRequestActivity,
                RESOLVE_API_EXCEPTION
            )
        } else {
            openLocationSettings()
        }
    }

    private fun showNoLocationError() {
        Snackbar.make(db.rootLayout, R.string.no_location, Snackbar.LENGTH_LONG)
            .setAction(R.string.try_again) { onNoLocationRetry(it) }
            .show()
    }

    private fun onNoLocationRetry(it: View) {
        checkLocationRequirements()
    }

    private fun onRetryClick(v: View?) {
        checkLocationRequirements()
    }

    private fun retryAfterPermissionGranted() {
        if (isFinishing || isActivityDestroyed()) {
            return
        }
        onRetryClick(null)
    }

    private fun showNoPermissionError() {
        Snackbar.make(db.rootLayout, R.string.no_location_permission, Snackbar.LENGTH_LONG)
            .setAction(R.string.try_again) { onNoPermissionRetry(it) }
            .show()
    }

    private fun onNoPermissionRetry(it: View) {
        checkLocationRequirements()
    }

    private fun openSettingsIfDisabled() {
        if (isLocationEnabled()) {
            finishWithResult()
        } else {
            openLocationSettings()
        }
    }

    private fun isLocationEnabled(): Boolean {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Either provider counts as enabled; only with both off is the user sent to settings.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    private fun finishWithResult() {
        overridePendingTransition(0, 0)
        // callingActivity is non-null only when this screen was started for a result; otherwise it
        // hands over to the company list.
        if (callingActivity != null) {
            setResult(Activity.RESULT_OK)
        } else {
            startActivity(Intent(this, CompanyListActivity::class.java))
        }
        finish()
    }

    private fun handleSettingsResult(result: ConnectionResult?) {
        // A result that carries a resolution leaves the user on this screen without acting.
        if (result != null && result.hasResolution()) {
            return
        }
        val googleApi = GoogleApiAvailability.getInstance()
        val resultCode = googleApi.isGooglePlayServicesAvailable(this)
        when {
            ConnectionResult.SUCCESS == resultCode -> finishWithResult()
            // With location on and a Play services error the user cannot resolve, the activity
            // still finishes; in any other case it stays open.
            isLocationEnabled() && !googleApi.isUserResolvableError(resultCode) -> {
                finishWithResult()
            }
        }
    }

    private fun checkLocationRequirements() {
        // Each step returns after handing off to a dialog or another screen; the check resumes
        // from the matching result callback.
        if (!ContextUtils.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                PERMISSION_LOCATION_SETTINGS
            )
            return
        }
        if (!isGooglePlayServicesAvailable()) {
            resolveSettingsIssue(null)
            return
        }
        // Success or failure arrives later, in the task listeners.
        settingsClient.checkLocationSettings(createLocationSettingsRequest())
            .addOnSuccessListener {
                handleSettingsSuccess(it)
            }
            .addOnFailureListener {
                handleSettingsFailure(it)
            }
    }

    private fun openLocationSettings() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        startActivityForResult(intent, REQUEST_LOCATION_SETTINGS)
    }

    private fun createLocationSettingsRequest(): LocationSettingsRequest {
        // A high-accuracy request and a balanced-power request are both checked, so the response
        // covers what either one needs.
        return LocationSettingsRequest.Builder()
            .addLocationRequest(
                LocationRequest().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            )
            .addLocationRequest(
                LocationRequest().setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
            )
            .build()
    }

    companion object {
        /**
         * Distinct codes let onActivityResult and onRequestPermissionsResult tell which request is
         * being answered.
         */
        const val RESOLVE_API_EXCEPTION = 123
        const val REQUEST_LOCATION_SETTINGS = 124
        const val PERMISSION_LOCATION_SETTINGS = 125
        const val RESOLVE_CONNECTION_ERROR = 126
    }
}
