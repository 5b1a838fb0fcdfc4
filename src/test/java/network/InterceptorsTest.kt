/*
 * Checks two OkHttp interceptors in isolation. send() runs one request through the interceptor
 * under test and then through a capturing interceptor that answers 200 itself. No call leaves the
 * client, so the request returned is exactly what the interceptor passed on.
 */
package network

import app.data.repo.PushDeviceRegistrar
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import testing.AppTest

class InterceptorsTest : AppTest() {

    /** Sends a request through [interceptor] to a stand-in for the rest of the chain; returns the request that reached it. */
    private fun send(interceptor: Interceptor, marker: String? = null): Request {
        // An optional "@" header carries the marker value, such as PushDevice below.
        val request = Request.Builder().url(server.url() + "user").apply { if (marker != null) header("@", marker) }.build()
        var seen: Request? = null
        OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor { chain ->
            seen = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(null, "")).build()
        }.build().newCall(request).execute().close()
        return seen!!
    }

    @Test
    fun authHeaderCarriesTheStoredUsersTokenOnly() {
        val auth = AuthInterceptor(app, app.preferencesDataSource)
        // With no stored user the Authorization header is absent, not empty.
        assertNull(send(auth).header("Authorization"))
        val user = signIn("header@example.com")
        assertEquals("Token token=${user.authToken}", send(auth).header("Authorization"))
    }

    @Test
    fun pushDeviceMarkedRequestsSkipRegistrationAndLoseTheMarker() {
        var registrations = 0
        val registrar = object : PushDeviceRegistrar {
            // Counts register() calls; unregister is not used by these checks.
            override fun register() { registrations++ }
            override fun unregister() {}
        }
        val interceptor = FirebaseTokenInterceptor { registrar }
        assertNull(send(interceptor, "PushDevice").header("@"))
        assertEquals(0, registrations)
        send(interceptor)
        assertEquals(1, registrations)
    }
}
