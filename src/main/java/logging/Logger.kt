/*
 * Sends debug messages, errors and tree planting to Timber. Nothing is written until at least one
 * tree is planted.
 */
package logging

import timber.log.Timber

/**
 * The app's log, written through Timber's planted trees.
 */
object Logger {

    @JvmStatic
    fun log(message: String) {
        Timber.d(message)
    }

    @JvmStatic
    fun error(throwable: Throwable) {
        Timber.e(throwable)
    }

    @JvmStatic
    fun plant(tree: Timber.Tree) {
        Timber.plant(tree)
    }
}
