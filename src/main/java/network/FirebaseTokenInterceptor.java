package network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import p9.k_2;

import app.data.repo.PushDeviceRegistrar;

public final class FirebaseTokenInterceptor implements Interceptor {

    /**
     * get() is called on each request rather than once at construction.
     */
    private final f8.a_2<PushDeviceRegistrar> firebaseInteractor;

    public FirebaseTokenInterceptor(f8.a_2<PushDeviceRegistrar> firebaseInteractor) {
        k_2.e(firebaseInteractor, "firebaseInteractor");
        this.firebaseInteractor = firebaseInteractor;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        k_2.e(chain, "chain");
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        // Requests marked with the push-device header skip registration; the marker is stripped
        if (!request.headers("@").contains("PushDevice")) {
            // Registration runs synchronously on every unmarked request, before the request
            // proceeds.
            firebaseInteractor.get().register();
        } else {
            // The marker is removed, so the "@" header never reaches the server.
            builder.removeHeader("@");
        }

        Response response = chain.proceed(builder.build());
        k_2.d(response, "chain.proceed(builder.build())");
        return response;
    }

}
