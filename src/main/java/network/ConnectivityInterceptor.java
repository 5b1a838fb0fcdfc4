/*
 * Stops a request before it is sent when the device reports no network connection, and turns
 * network-level failures from the rest of the chain into WrapperException. Both paths throw the
 * same exception type, so callers can tell network trouble from other errors; the offline case
 * carries no cause.
 */
package network;

import android.net.ConnectivityManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;

import app.error.WrapperException;
import app.util.ContextUtils;

public final class ConnectivityInterceptor implements Interceptor {
    private final ConnectivityManager connectivityManager;

    public ConnectivityInterceptor(ConnectivityManager connectivityManager) {
        Intrinsics.checkNotNullParameter(connectivityManager, "connectivityManager");
        this.connectivityManager = connectivityManager;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request.Builder requestBuilder = chain.request().newBuilder();
        if (!ContextUtils.isNetworkConnected(connectivityManager)) {
            // Thrown before proceed, so nothing is sent; the null cause is what separates it from
            // a wrapped failure.
            throw new WrapperException(null);
        }

        try {
            return chain.proceed(requestBuilder.build());
        } catch (Throwable error) {
            // Network failures are rethrown wrapped so callers can tell them apart
            if (NetworkErrorsKt.isNetworkError(error)) {
                // A WrapperException thrown further down the chain also matches isNetworkError, so
                // it is wrapped a second time.
                throw new WrapperException(error);
            }
            // Anything isNetworkError rejects propagates unchanged.
            throw error;
        }
    }
}
