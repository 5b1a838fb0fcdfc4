/*
 * Drives the location request screen through its permission and location-settings branches. Tests
 * open the screen and press its request button, then deliver permission and activity results by
 * hand, idling the main looper where the screen posts its next step. With the permission granted
 * and location on, the screen goes on to the company list. With location off, it sends the user to
 * the system location settings and asks again until location is on. When a caller started it for a
 * result, the screen answers with RESULT_OK instead of opening the company list.
 */
package br.com.selrerex.ui.location_request

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import br.com.selrerex.android.R
import br.com.selrerex.ui.company_list.CompanyListActivity
import br.com.selrerex.ui.clickSnackbarAction
import br.com.selrerex.ui.snackbarText
import br.com.selrerex.ui.started
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTest
import java.time.Duration

/** Play services are absent here: after the permission the app falls back to the device's location settings. */
class LocationRequestActivityTest : AppTest() {

    /**
     * Switches the GPS and network providers together, so the screen sees location as wholly on or
     * wholly off.
     */
    private fun locationOn(on: Boolean) {
        val manager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, on)
        manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, on)
    }

    private fun open() = Robolectric.buildActivity(LocationRequestActivity::class.java).setup().get()

    @Test
    fun deniedPermissionOffersRetryThenContinuesToTheCompanyList() {
        val activity = open()
        activity.db.requestButton.performClick()
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        // The result is delivered by hand with the screen's own request code, because the
        // permission request is never answered on its own here.
        activity.onRequestPermissionsResult(LocationRequestActivity.PERMISSION_LOCATION_SETTINGS,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_DENIED))
        // Idled so that the posted snackbar is shown before its text is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.no_location_permission), activity.snackbarText())

        // retry, granted this time, with the location on
        val first = shadowOf(activity).lastRequestedPermission
        activity.clickSnackbarAction()
        // The retry action issues a new permission request, a different object from the first.
        assertNotSame(first, shadowOf(activity).lastRequestedPermission)
        // The permission is also granted on the application shadow, so any check the screen makes
        // agrees with the result delivered below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        locationOn(true)
        activity.onRequestPermissionsResult(LocationRequestActivity.PERMISSION_LOCATION_SETTINGS,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_GRANTED))
        // idleFor also moves the looper clock forward by 300 ms, so work the screen posts with a
        // delay of up to that long runs before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(CompanyListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun locationOffOpensTheSettingsThenAnswersTheCaller() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        locationOn(false)
        val controller = Robolectric.buildActivity(LocationRequestActivity::class.java)
        // The calling activity is set before setup, so at creation the screen already sees that it
        // was started for a result.
        shadowOf(controller.get()).setCallingActivity(ComponentName(app, CompanyListActivity::class.java))
        val activity = controller.setup().get()
        activity.db.requestButton.performClick()
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.action)

        // back from the settings with the location still off: asked again
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).nextStartedActivityForResult.intent.action)

        // a location resolution that was refused: no location, with a retry
        shadowOf(activity).callOnActivityResult(LocationRequestActivity.RESOLVE_API_EXCEPTION, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.no_location), activity.snackbarText())

        // back from the settings with the location on: the caller gets RESULT_OK
        locationOn(true)
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // With a caller present, the company list is never started; the result alone hands control
        // back.
        assertTrue(activity.started().none { it.component?.className == CompanyListActivity::class.java.name })
    }
}
