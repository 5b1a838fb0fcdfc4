package app.lifecycle;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Creates a connectivity monitor when the network state permission is granted, otherwise a no-op one.
 */
public class ConnectivityMonitorFactory implements MonitorFactory {

    @Override
    public ConnectivityMonitor createMonitor(Context context,
                                             ConnectivityMonitor.ConnectivityListener listener) {
        // The permission is checked once, at creation. A no-op monitor stays no-op even if the
        // permission is granted later.
        final boolean hasNetworkPermission =
                u.a_2.a(context, Manifest.permission.ACCESS_NETWORK_STATE)
                        == PackageManager.PERMISSION_GRANTED;

        // The message is chosen and logged only when DEBUG is loggable for the
        // "ConnectivityMonitor" tag.
        if (Log.isLoggable("ConnectivityMonitor", Log.DEBUG)) {
            final String
                    logMessage =
                    hasNetworkPermission ? "ACCESS_NETWORK_STATE permission granted, registering connectivity monitor"
                            : "ACCESS_NETWORK_STATE permission missing, cannot register connectivity monitor";
            Log.d("ConnectivityMonitor", logMessage);
        }

        return hasNetworkPermission ? new DefaultConnectivityMonitor(context, listener)
                : new NoopConnectivityMonitor();
    }
}
