package network;

import br.com.selrerex.data.model.User;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import p9.k_2;

import app.MainApplication;

import app.data.SessionStore;

public final class AuthInterceptor implements Interceptor {

    private final SessionStore preferences;

    public AuthInterceptor(MainApplication app, SessionStore preferencesDataSource) {
        k_2.e(app, "app");
        k_2.e(preferencesDataSource, "preferencesDataSource");
        this.preferences = preferencesDataSource;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        k_2.e(chain, "chain");
        Request.Builder requestBuilder = chain.request().newBuilder();

        // The user is read on every request, so a login or logout affects the next request without
        // rebuilding the client.
        User user = preferences.getUser();
        if (user != null) {
            // addHeader appends, so any Authorization header the caller already set stays too.
            // When there is no user, no header is added.
            requestBuilder.addHeader("Authorization", k_2.k("Token token=", user.getAuthToken()));
        }

        Response response = chain.proceed(requestBuilder.build());
        k_2.d(response, "chain.proceed(requestBuilder.build())");
        return response;
    }

}
