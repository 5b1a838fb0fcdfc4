package testing

import android.os.Looper
import app.MainApplication
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.AppServer

/**
 * Runs the app under Robolectric against the server stand-in, started on localhost for each test class.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        lateinit var server: AppServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = AppServer(0)
            System.setProperty("selrerex.api.url", server.url())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
        }
    }

    val app: MainApplication get() = RuntimeEnvironment.getApplication() as MainApplication

    /** Robolectric creates no content provider by itself: start Firebase's as the device would. */
    @Before
    fun startFirebase() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
    }

    /** Runs the main looper until [done] holds; requests run on io threads and answer on the main thread. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }
}
