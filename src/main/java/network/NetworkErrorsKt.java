/*
 * Classifies a throwable as a network error by its type: WrapperException or any of the listed
 * socket, DNS, TLS and I/O exceptions. Each check is instanceof, so subclasses match too.
 */
package network;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.jvm.internal.Intrinsics;

import app.error.WrapperException;

public final class NetworkErrorsKt {
    /**
     * A null argument fails at the null check instead of returning false. Example: an
     * UnknownHostException returns true, and an IllegalStateException returns false.
     */
    public static final boolean isNetworkError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "<this>");
        return throwable instanceof WrapperException
                || throwable instanceof SSLPeerUnverifiedException
                || throwable instanceof SocketTimeoutException
                || throwable instanceof SSLHandshakeException
                || throwable instanceof UnknownHostException
                || throwable instanceof ConnectException
                || throwable instanceof SocketException
                || throwable instanceof IOException;
    }
}
