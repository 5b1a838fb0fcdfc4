/*
 * Callback contract with start, stop and destroy hooks.
 */
package app.lifecycle;

/**
 * Lifecycle listener.
 */
public interface LifecycleListener {

    void onStart();

    void onStop();

    void onDestroy();
}
