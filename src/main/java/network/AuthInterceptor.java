/*
 * Adds an Authorization header carrying the stored user's auth token to each outgoing request when
 * the session store holds a user, and otherwise sends the request unchanged.
 */
package network;

import br.com.selrerex.data.model.User;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;

import app.MainApplication;

import app.data.SessionStore;

public final class AuthInterceptor implements Interceptor {

    private final SessionStore preferences;

    /**
     * The application argument is only null-checked and not kept; only the session store is
     * stored.
     */
    public AuthInterceptor(MainApplication app, SessionStore preferencesDataSource) {
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(preferencesDataSource, "preferencesDataSource");
        this.preferences = preferencesDataSource;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request.Builder requestBuilder = chain.request().newBuilder();

        // The user is read again on every request, so a login or logout takes effect on the next
        // call without rebuilding the client.
        User user = preferences.getUser();
        if (user != null) {
            // addHeader appends, so a request that already has an Authorization header would carry
            // both values.
            requestBuilder.addHeader("Authorization", "Token token=" + user.getAuthToken());
        }

        return chain.proceed(requestBuilder.build());
    }

}
