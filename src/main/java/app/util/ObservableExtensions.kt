package app.util

import app.error.HttpErrorException
import io.reactivex.Observable
import logging.Logger

/**
 * Logs the start and the failure of the request called name.
 */
fun <T> Observable<T>.logRequest(name: String): Observable<T> =
    doOnSubscribe { Logger.log("Request $name") }
        .doOnError { Logger.log("Request $name failed: ${it.message}") }

/**
 * Names the request in the message of its HTTP errors.
 */
fun <T> Observable<T>.named(name: String): Observable<T> =
    onErrorResumeNext { error: Throwable ->
        Observable.error(if (error is HttpErrorException) HttpErrorException(error.response, name) else error)
    }

/**
 * Replaces an HTTP error with the given status by the mapper's error.
 */
fun <T> Observable<T>.mapHttpError(status: Int, mapper: (HttpErrorException) -> Throwable): Observable<T> =
    onErrorResumeNext { error: Throwable ->
        Observable.error(if (error is HttpErrorException && error.response.code() == status) mapper(error) else error)
    }

/**
 * Replaces an HTTP error with the given status by the given error.
 */
fun <T> Observable<T>.replaceOnStatus(status: Int, replacement: Throwable): Observable<T> =
    mapHttpError(status) { replacement }
