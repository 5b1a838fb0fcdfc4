/*
 * Wraps the remote map delegate. Each method forwards one call and turns the checked
 * RemoteException into the unchecked RuntimeRemoteException. Camera moves take a CameraUpdate from
 * CameraUpdateFactory and pass its wrapped remote object on. The constructor rejects a null
 * delegate, so every method can call remote without checking it.
 */
package app.maps;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;

public final class MapDelegate {
    private final IGoogleMapDelegate remote;

    public MapDelegate(IGoogleMapDelegate remote) {
        this.remote = Preconditions.checkNotNull(remote);
    }

    public final void setMapType(int type) {
        try {
            remote.setMapType(type);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setCompassEnabled(boolean enabled) {
        try {
            // The compass is a UI setting, so each call first fetches the UI settings object from
            // the remote map and changes it there.
            remote.getUiSettings().setCompassEnabled(enabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setMyLocationEnabled(boolean enabled) {
        try {
            remote.setMyLocationEnabled(enabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final Marker addMarker(MarkerOptions markerOptions) {
        try {
            zzt delegate = remote.addMarker(markerOptions);
            // The remote side may return null. In that case no Marker wrapper is built and the
            // caller gets null.
            return delegate != null
                ? new Marker(delegate)
                : null;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void moveCamera(CameraUpdate update) {
        try {
            // A null update throws NullPointerException here, before anything reaches the remote
            // map.
            remote.moveCamera(update.getRemoteUpdate());
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
