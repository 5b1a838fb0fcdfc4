/*
 * Keeps weakly held listeners and passes start, stop and destroy calls on to them. Each listener
 * is brought up to the current state as soon as it is added. onStart and onStop set the started
 * flag and onDestroy sets the destroyed flag, and addListener reads both, with destroyed checked
 * first.
 */
package app.lifecycle;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.Util;

/**
 * Lifecycle tracker.
 */
class LifecycleTracker implements Lifecycle {
    /**
     * Backed by a WeakHashMap, so a listener that nothing else still references strongly can drop
     * out without removeListener being called.
     */
    private final Set<LifecycleListener> listeners =
            Collections.newSetFromMap(new WeakHashMap<LifecycleListener, Boolean>());
    private boolean isStarted;
    private boolean isDestroyed;

    @Override
    public void addListener(LifecycleListener listener) {
        listeners.add(listener);

        // Bring the new listener up to the current state
        if (isDestroyed) {
            listener.onDestroy();
        } else if (isStarted) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }

    @Override
    public void removeListener(LifecycleListener listener) {
        listeners.remove(listener);
    }

    void onDestroy() {
        isDestroyed = true;
        for (LifecycleListener lifecycleListener :
                Util.getSnapshot(listeners)) {
            lifecycleListener.onDestroy();
        }
    }

    void onStart() {
        isStarted = true;
        for (LifecycleListener lifecycleListener :
                Util.getSnapshot(listeners)) {
            lifecycleListener.onStart();
        }
    }

    void onStop() {
        // Only isStarted is cleared here; isDestroyed is never reset, so once destroyed, every
        // listener added later gets onDestroy even if onStart runs again.
        isStarted = false;
        for (LifecycleListener lifecycleListener :
                Util.getSnapshot(listeners)) {
            lifecycleListener.onStop();
        }
    }
}
