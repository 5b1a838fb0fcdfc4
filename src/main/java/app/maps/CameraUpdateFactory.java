/*
 * Builds CameraUpdate objects through one process-wide delegate. initialize must be called with
 * that delegate before any factory method runs.
 */
package app.maps;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;

public final class CameraUpdateFactory {
    /**
     * Static state shared by all callers. It stays null until initialize runs, and a later
     * initialize replaces it for everyone.
     */
    private static ICameraUpdateFactoryDelegate factory;

    public static void initialize(ICameraUpdateFactoryDelegate value) {
        factory = Preconditions.checkNotNull(value);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        try {
            // The delegate's checked RemoteException is rethrown as the unchecked
            // RuntimeRemoteException, so callers need no try/catch.
            return new CameraUpdate(requireFactory().newLatLngZoom(latLng, zoom));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    private static ICameraUpdateFactoryDelegate requireFactory() {
        // Fails with this message when a factory method runs before initialize.
        return Preconditions.checkNotNull(factory, "CameraUpdateFactory is not initialized");
    }
}
