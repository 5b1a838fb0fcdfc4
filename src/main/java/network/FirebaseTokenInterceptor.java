/*
 * Makes sure the push device is registered before each request, except for requests tagged with an
 * "@" header whose value includes PushDevice. Those skip registration and have the tag removed
 * before they are sent.
 */
package network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;

import app.data.repo.PushDeviceRegistrar;
import dagger.Lazy;

public final class FirebaseTokenInterceptor implements Interceptor {

    /**
     * Lazy defers creating the registrar until the first untagged request, and get() then returns
     * the same instance each time.
     */
    private final Lazy<PushDeviceRegistrar> pushDeviceRegistrar;

    public FirebaseTokenInterceptor(Lazy<PushDeviceRegistrar> pushDeviceRegistrar) {
        Intrinsics.checkNotNullParameter(pushDeviceRegistrar, "pushDeviceRegistrar");
        this.pushDeviceRegistrar = pushDeviceRegistrar;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        // Requests marked with the push-device header skip registration; the marker is stripped
        if (!request.headers("@").contains("PushDevice")) {
            // This call returns, or throws, before the request proceeds, and an exception from it
            // is not caught, so the request is never sent.
            pushDeviceRegistrar.get().register();
        } else {
            // removeHeader drops every "@" value, not just PushDevice.
            builder.removeHeader("@");
        }

        return chain.proceed(builder.build());
    }

}
