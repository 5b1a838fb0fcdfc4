package app.lifecycle;

import com.bumptech.glide.manager.ConnectivityMonitor;

/**
 * Connectivity monitor that does nothing.
 */
class NoopConnectivityMonitor implements ConnectivityMonitor {
    /**
     * The factory returns this monitor when ACCESS_NETWORK_STATE is missing, so it ignores every
     * lifecycle call.
     */
    @Override
    public void onStart() {
        // Do nothing.
    }

    @Override
    public void onStop() {
        // Do nothing.
    }

    @Override
    public void onDestroy() {
        // Do nothing.
    }
}
