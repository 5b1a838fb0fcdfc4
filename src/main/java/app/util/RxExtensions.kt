/*
 * JvmName lets Java call RxExtensions.addTo(disposable, container). The same Disposable is
 * returned, so the call can close a subscribe chain.
 */
@file:JvmName("RxExtensions")

package app.util

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Keeps the subscription in the container, so clearing the container ends it.
 */
fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable {
    compositeDisposable.add(this)
    return this
}
