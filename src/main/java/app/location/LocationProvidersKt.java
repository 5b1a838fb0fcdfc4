/*
 * Picks a location source from what the LocationManager reports as enabled, preferring GPS, then
 * network, then passive; both methods check in that same order.
 */
package app.location;

import android.location.LocationManager;

import com.google.android.gms.location.LocationRequest;

public final class LocationProvidersKt {

    public static final String getProvider(LocationManager manager) {
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        return LocationManager.PASSIVE_PROVIDER;
    }

    public static final int getProviderPriority(LocationManager manager) {
        // The same preference is mapped to a request priority: GPS gives high accuracy, network
        // gives balanced power, and with neither the request asks for no power use.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            ? LocationRequest.PRIORITY_HIGH_ACCURACY
            : manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                ? LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
                : LocationRequest.PRIORITY_NO_POWER;
    }
}
