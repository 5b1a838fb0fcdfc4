/*
 * Holds the remote camera-update object until MapDelegate.moveCamera unwraps it. The constructor
 * rejects null, so getRemoteUpdate always returns a non-null value.
 */
package app.maps;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class CameraUpdate {
    private final IObjectWrapper wrapped;

    CameraUpdate(IObjectWrapper remote) {
        wrapped = Preconditions.checkNotNull(remote);
    }

    public final IObjectWrapper getRemoteUpdate() {
        return wrapped;
    }
}
