/*
 * Blocks the calling thread until it has a device location, trying sources in a fixed order and
 * returning the first non-null one. Fresh-fix requests register a callback on the main looper,
 * then wait on a shared lock for up to 15 seconds until the callback calls signalWaiter. The lock
 * and the signalled flag are the only state shared between the callback and the waiting thread.
 * Missing permission, disabled providers or no location from any source end in a FlaggedException.
 */
package app.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import app.error.FlaggedException
import app.location.LocationProvidersKt.getProvider
import app.location.LocationProvidersKt.getProviderPriority
import app.util.ContextUtils
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Tasks
import logging.Logger
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

@SuppressLint("MissingPermission")
internal class LocationFetcher(private val context: Context) : Callable<Location?> {
    /**
     * signalled records a signal that arrived before the waiter started waiting, so that signal is
     * not lost.
     */
    private val lock: Any = Object()
    private var signalled = false
    private val locationManager: LocationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val fusedClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)
    private val settingsClient: SettingsClient = LocationServices.getSettingsClient(context)

    /**
     * Rebuilt on each read; the check asks whether both high-accuracy and balanced-power requests
     * could be served.
     */
    private val settingsRequest: LocationSettingsRequest
        get() = LocationSettingsRequest.Builder()
            .addLocationRequest(
                LocationRequest()
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            )
            .addLocationRequest(
                LocationRequest()
                    .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
            )
            .build()

    private val singleLocation: Location?
        get() {
            val provider = getProvider(locationManager)
            var result: Location? = null
            // The listener writes result before signalWaiter takes the lock, and the caller reads
            // it after awaitWaiter releases the same lock, so the lock carries the value across
            // threads.
            val l = object : EmptyLocationListener() {
                override fun onLocationChanged(location: Location) {
                    result = location
                    signalWaiter()
                }
            }

            try {
                // Updates arrive on the main looper, so call() has to run off the main thread;
                // blocked there, the callback could not run until the 15 s wait ended.
                locationManager.requestSingleUpdate(provider, l, Looper.getMainLooper())
            } catch (ignored: Exception) {
            }

            awaitWaiter()

            // Removing the listener after the wait stops any update that arrives after a timeout.
            locationManager.removeUpdates(l)

            // After a timeout this falls back to the same provider's last known location, which
            // may itself be null.
            return result ?: locationManager.getLastKnownLocation(provider)
        }

    private val fusedSingleLocation: Location?
        get() {
            var location: Location? = null
            // The request asks for one update, takes its priority from getProviderPriority and
            // expires after the same 15 s the caller waits.
            val locationRequest = LocationRequest()
                .setNumUpdates(1)
                .setPriority(getProviderPriority(locationManager))
                .setExpirationDuration(timeoutMillis)
            val c = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult?) {
                    // A null result still wakes the waiter, so call() moves on to the fused last
                    // known location.
                    location = locationResult?.lastLocation
                    signalWaiter()
                }
            }
            try {
                fusedClient.requestLocationUpdates(locationRequest, c, Looper.getMainLooper())
            } catch (ignored: Exception) {
            }
            awaitWaiter()
            fusedClient.removeLocationUpdates(c)
            return location
        }

    private val fusedLastLocation: Location?
        get() {
            var location: Location? = null
            try {
                // Blocks at most 3 seconds; a timeout or a failed task leaves null.
                location = Tasks.await(
                    fusedClient.lastLocation,
                    3L,
                    TimeUnit.SECONDS
                )
            } catch (ignored: Exception) {
            }
            return location
        }

    private val managerLastLocation: Location?
        get() = locationManager.getLastKnownLocation(getProvider(locationManager))

    private val isSettingsSatisfied: Boolean
        get() {
            var satisfied = false
            try {
                // Any exception here, including a timeout or a failed settings check, leaves
                // false, which skips both fused steps and goes straight to LocationManager.
                val check = settingsClient.checkLocationSettings(settingsRequest)
                val response = Tasks.await(
                    check,
                    3L,
                    TimeUnit.SECONDS
                )
                if (response != null) {
                    val status = response.locationSettingsStates
                    satisfied = status != null && status.isLocationUsable
                }
            } catch (ignored: Exception) {
            }
            return satisfied
        }

    /**
     * Only the GPS and network providers are checked.
     */
    private val isAnyProviderEnabled: Boolean
        get() = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

    // Wakes the thread blocked in awaitWaiter once a location has arrived.
    private fun signalWaiter() {
        synchronized(lock) {
            // Setting the flag before notify covers a callback that fires before the waiter
            // reaches wait, which would otherwise block the full timeout.
            signalled = true
            try {
                (lock as Object).notify()
            } catch (ignored: InterruptedException) {
            }
        }
    }

    // Blocks until a location arrives or the timeout passes.
    private fun awaitWaiter() {
        // wait releases the monitor while blocked. It returns at once when the location came
        // first, else on notify, timeout or a spurious wakeup, with no condition loop, so the
        // caller must handle a null location.
        synchronized(lock) {
            try {
                if (!signalled) (lock as Object).wait(timeoutMillis)
            } catch (ignored: InterruptedException) {
            }
            // Cleared after every wait so that one request's signal cannot end the next wait at
            // once.
            signalled = false
        }
    }

    /**
     * Computes a result, or throws an exception if unable to do so.
     *
     * @return computed result
     */
    override fun call(): Location {
        // Order of sources: a fused fresh fix, then the fused last known location (both only when
        // the settings check passes), then a LocationManager fresh fix, then the LocationManager
        // last known location.
        if (!ContextUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            Logger.log("No permission to request location")

            // This throw is outside the try, so it is never rewrapped; like the disabled-provider
            // case it is marked handled.
            throw FlaggedException().apply { setHandled(true) }
        } else {
            try {
                if (!isAnyProviderEnabled) {
                    Logger.log("Place is not enabled")

                    throw FlaggedException().apply { setHandled(true) }
                } else {
                    if (isSettingsSatisfied) {
                        val location = fusedSingleLocation
                        if (location != null) {
                            Logger.log("Returned fresh location using fused location api")

                            return location
                        }

                        Logger.log("Not current location from fused location api")
                        val loc = fusedLastLocation
                        if (loc != null) {
                            Logger.log("Returned last known location using fused location api")
                            return loc
                        } else {
                            Logger.log("Not last known location from fused location api")
                        }
                    }

                    val managerLocation = singleLocation
                    if (managerLocation == null) {
                        Logger.log("No current location using location manager api")

                        val managerLastLocation = managerLastLocation
                        if (managerLastLocation == null) {
                            Logger.log("No last known location using location manager api")

                            Logger.log("And no location from any source...")

                            // Unlike the permission and provider failures, this one is not marked
                            // handled.
                            throw FlaggedException()
                        } else {
                            Logger.log("Returned last known location using location manager api")
                            return managerLastLocation
                        }
                    } else {
                        Logger.log("Returned fresh location using location manager api")
                        return managerLocation
                    }
                }
            } catch (e: Exception) {
                // A FlaggedException passes through unchanged and keeps its handled flag; any
                // other exception is wrapped in a new one.
                throw if (e is FlaggedException) e else FlaggedException(e)
            }
        }
    }

    companion object {
        /**
         * 15 s is 15,000 ms, used both as the wait limit and as the fused request's expiration.
         */
        private val timeoutMillis: Long = TimeUnit.SECONDS.toMillis(15)
    }
}
