package app.maps;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import delegates.CameraUpdateFactoryDelegate;

public final class CameraUpdateFactory {
    private static CameraUpdateFactoryDelegate factory;

    /**
     * Must get a non-null delegate before newLatLngZoom is called; a later call replaces it.
     */
    public static void initialize(CameraUpdateFactoryDelegate value) {
        factory = Preconditions.checkNotNull(value);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        try {
            return new CameraUpdate(requireFactory().newLatLngZoom(latLng, zoom));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    private static CameraUpdateFactoryDelegate requireFactory() {
        // Throws with this message when initialize was never called.
        return Preconditions.checkNotNull(factory, "CameraUpdateFactory is not initialized");
    }
}
