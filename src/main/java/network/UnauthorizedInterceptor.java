package network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import p9.k_2;

import app.MainApplication;

public final class UnauthorizedInterceptor implements Interceptor {

    private final MainApplication app;

    public UnauthorizedInterceptor(MainApplication app) {
        k_2.e(app, "app");
        this.app = app;
    }

    /**
     * The welcome alert is shown from a lambda handed to m8.a_2, not inline on the interceptor's
     * thread.
     */
    private final void logoutOnUnauthorized() {
        m8.a_2.a().b(() -> {
            app.showWelcomeAlert();
        });
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        k_2.e(chain, "chain");
        Response response = chain.proceed(chain.request());

        // A 401 only triggers the alert. The response still goes back to the caller unchanged.
        if (response.code() == 401) {
            logoutOnUnauthorized();
        }

        k_2.d(response, "chain.proceed(chain.requ\u2026      }\n                }");
        return response;
    }

}
