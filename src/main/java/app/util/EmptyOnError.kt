/*
 * Given to onErrorResumeNext, it swaps any Throwable for Observable.empty(), so subscribers see
 * completion with no further items.
 */
package app.util

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * Ends the stream without an error, whatever the error was.
 */
class EmptyOnError<T> : Function<Throwable, ObservableSource<T>> {

    override fun apply(error: Throwable): ObservableSource<T> = Observable.empty()
}
