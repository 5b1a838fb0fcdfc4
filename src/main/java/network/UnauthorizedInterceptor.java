/*
 * Checks every response, and when the server answers 401 it asks the application to show its
 * welcome alert. The response itself is still returned to the caller unchanged.
 */
package network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;

import app.MainApplication;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class UnauthorizedInterceptor implements Interceptor {

    private final MainApplication app;

    public UnauthorizedInterceptor(MainApplication app) {
        Intrinsics.checkNotNullParameter(app, "app");
        this.app = app;
    }

    /**
     * The welcome alert is shown from a lambda handed to the main thread, not inline on the
     * interceptor's thread.
     */
    private final void logoutOnUnauthorized() {
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            app.showWelcomeAlert();
        });
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        // The request is sent unmodified, and the check runs only once a response arrives, so a
        // failure that throws never reaches it.
        Response response = chain.proceed(chain.request());

        if (response.code() == 401) {
            // Each 401 schedules its own alert, so several failing requests in flight schedule
            // several alerts.
            logoutOnUnauthorized();
        }

        return response;
    }

}
