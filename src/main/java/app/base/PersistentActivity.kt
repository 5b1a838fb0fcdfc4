/*
 * Gives each activity a dependency subcomponent that outlives configuration changes. onCreate
 * takes the id from the saved state bundle, or a new one from a counter shared by all subclasses,
 * and looks it up in a static cache; it creates a subcomponent only on a miss. A fresh
 * ActivityComponent is built on that subcomponent for every instance. onSaveInstanceState,
 * onResume and onDestroy together decide whether the cached entry is dropped.
 */
package app.base

import android.os.Bundle
import app.di.ActivityComponent
import app.di.ActivitySubcomponent
import app.di2.ActivityGuard
import app.di2.UseCaseModule
import app.MainApplication
import logging.Logger
import java.util.HashMap
import java.util.concurrent.atomic.AtomicLong

abstract class PersistentActivity : BaseActivity() {

    companion object {
        private val activityIdKey = "KEY_ACTIVITY_ID"

        private val idCounter = AtomicLong(0L)
        // Components are kept by activity id so they survive configuration changes
        private val componentCache = HashMap<Long, ActivitySubcomponent>()
    }

    lateinit var activityComponent: ActivityComponent

    private var activityId: Long = 0
    protected var isSavedState: Boolean = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // For example, a first launch takes id 0 and moves the counter to 1; after a rotation the
        // saved 0 is read back, so the same cached subcomponent is found.
        activityId = savedInstanceState?.getLong(activityIdKey) ?: idCounter.andIncrement
        val cache = componentCache
        if (cache[activityId] != null) {
            Logger.log("Reusing ConfigPersistentComponent id = $activityId")
        }
        val component = cache[activityId] ?: run {
            Logger.log("Creating new ConfigPersistentComponent id=$activityId")
            val newComponent = (applicationContext as MainApplication).appComponent.createSubcomponent(UseCaseModule())
            cache.put(activityId, newComponent)
            newComponent

        }
        // ActivityGuard wraps this instance, so the activity-level component is rebuilt each time
        // while the cached subcomponent is shared across recreations.
        activityComponent = component.createActivityComponent(ActivityGuard(this))
    }

    override fun onDestroy() {
        // The entry is removed only when no state was saved since the last resume, which is
        // treated as a final close rather than a recreation.
        if (!isSavedState) {
            Logger.log("Clearing ConfigPersistentComponent id=$activityId")
            componentCache.remove(activityId)
        } else {
            Logger.log("Not Clearing ConfigPersistentComponent id=$activityId")
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        isSavedState = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(activityIdKey, activityId)
        isSavedState = true
    }
}
