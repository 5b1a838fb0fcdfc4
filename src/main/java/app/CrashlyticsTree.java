/*
 * A Timber tree that sends logged throwables to Crashlytics as non-fatal exceptions. API errors
 * and network errors are dropped first. A log call without a throwable sends nothing, and the
 * priority, tag and message are never forwarded.
 */
package app;

import app.error.ApiError;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import network.NetworkErrorsKt;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

public final class CrashlyticsTree extends Timber.Tree {
    @Override
    protected void log(int priority,
                       String tag,
                       String message,
                       Throwable throwable) {
        Intrinsics.checkNotNullParameter(message, "message");
        if (throwable != null) {
            // API and network errors are not reported to Crashlytics
            boolean ignored = throwable instanceof ApiError || NetworkErrorsKt.isNetworkError(throwable);

            if (ignored) {
                throwable = null;
            }

            if (throwable != null) {
                // Only a throwable that passed the filter above reaches this line.
                FirebaseCrashlytics.getInstance().recordException(throwable);
            }
        }

    }
}
