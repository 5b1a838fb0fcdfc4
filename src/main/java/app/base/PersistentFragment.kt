/*
 * Applies the same id-and-cache scheme to dialog fragments. Fragments have their own counter and
 * cache, separate from the activity ones. They expose the cached subcomponent directly rather than
 * building an activity component on top of it.
 */
package app.base

import android.os.Bundle
import app.di.ActivitySubcomponent
import app.di2.UseCaseModule
import app.MainApplication
import logging.Logger
import java.util.HashMap
import java.util.concurrent.atomic.AtomicLong

open class PersistentFragment : androidx.fragment.app.DialogFragment() {

    companion object {
        private val fragmentIdKey = "KEY_FRAGMENT_ID"

        private val idCounter = AtomicLong(0L)
        // Components are kept by fragment id so they survive configuration changes
        private val componentCache = HashMap<Long, ActivitySubcomponent>()
    }

    lateinit var component: ActivitySubcomponent

    private var fragmentId: Long = 0
    private var savedState: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored fragment reads back its saved id. A new one takes the next counter value, so
        // ids stay unique across every PersistentFragment subclass for the life of the process.
        fragmentId = savedInstanceState?.getLong(fragmentIdKey) ?: idCounter.andIncrement
        val cache = componentCache
        if (cache[fragmentId] != null) {
            Logger.log("Reusing ConfigPersistentComponent id = $fragmentId")
        }
        component = componentCache[fragmentId] ?: run {
            Logger.log("Creating new ConfigPersistentComponent id=$fragmentId")
            // The application context is cast to MainApplication to reach the app-wide component
            // that creates the subcomponent.
            val newComponent = (context?.applicationContext as MainApplication)
                .appComponent
                .createSubcomponent(UseCaseModule())
            componentCache.put(fragmentId, newComponent)
            newComponent
        }
    }

    override fun onDestroy() {
        // savedState is true when onSaveInstanceState ran after the last onResume, so the entry is
        // kept for the recreated fragment to pick up.
        if (!savedState) {
            Logger.log("Clearing ConfigPersistentComponent id=$fragmentId")
            componentCache.remove(fragmentId)
        } else {
            Logger.log("Not Clearing ConfigPersistentComponent id=$fragmentId")
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Returning to the foreground cancels an earlier save, so a later close clears the cache.
        savedState = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(fragmentIdKey, fragmentId)
        // This is set right after the id is written, so onDestroy keeps the cache entry that the
        // bundle now refers to.
        savedState = true
    }
}
