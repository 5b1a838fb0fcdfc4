/*
 * As a Kotlin object, one shared instance hands out RxJava's io pool and the Android main-thread
 * scheduler.
 */
package app.scheduler

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Requests run on io() and their results come back on ui().
 */
object SchedulerProvider {

    fun io(): Scheduler = Schedulers.io()

    fun ui(): Scheduler = AndroidSchedulers.mainThread()
}
