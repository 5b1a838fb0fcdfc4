package app.lifecycle;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;

/**
 * Registry that starts every listener as soon as it is added.
 */
class ImmediateStartTracker implements Lifecycle {
    @Override
    public void addListener(LifecycleListener listener) {
        // Listeners are not kept, so they get onStart once and never onStop or onDestroy.
        listener.onStart();
    }

    @Override
    public void removeListener(LifecycleListener listener) {
        // Do nothing.
    }
}
