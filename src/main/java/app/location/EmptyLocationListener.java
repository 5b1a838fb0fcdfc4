/*
 * Implements every LocationListener callback with an empty body, so it can be passed where a
 * listener is required, or subclassed to override only the needed callbacks.
 */
package app.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

public class EmptyLocationListener implements LocationListener {

    @Override
    public void onLocationChanged(Location location) {}

    @Override
    public void onStatusChanged(
        String provider,
        int status,
        Bundle extras
    ) {}

    @Override
    public void onProviderEnabled(String provider) {}

    @Override
    public void onProviderDisabled(String provider) {}
}
