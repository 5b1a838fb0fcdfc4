/*
 * Sets up every Robolectric test here: one AppServer per test class, whose URL is published in the
 * selrerex.api.url system property, and a fresh Firebase before each test. Helpers seed server
 * state by calling the server as a given user (signIn, buy, company, save). waitFor polls the main
 * looper until a condition holds, and next() takes started intents. TimberLog is a Timber tree
 * that keeps each logged message in a synchronized list.
 */
package testing

import android.content.Intent
import android.os.Looper
import app.MainApplication
import br.com.selrerex.data.model.Company
import br.com.selrerex.data.model.Place
import br.com.selrerex.data.model.User
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.AppServer
import timber.log.Timber
import java.util.Collections

/**
 * Runs the app under Robolectric against the server stand-in, started on localhost for each test class.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        /**
         * One instance serves every test in a class, so whatever data one test leaves on it, the
         * next can see.
         */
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

        /** Near Avenida Paulista, where the seed's companies are. */
        val paulista = Place(name = "Trabalho", latitude = -23.5649, longitude = -46.652, type = "work", address = "Avenida Paulista, 1000")
    }

    val app: MainApplication get() = RuntimeEnvironment.getApplication() as MainApplication

    /**
     * Robolectric creates no content provider by itself: start Firebase's as the device would. Firebase outlives
     * each test's application in the JVM, so it is bound to this one afresh, as in a new process.
     */
    @Before
    fun startFirebase() {
        FirebaseApp.clearInstancesForTest()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
    }

    /** Logs [email] in on the server and stores the session as a login does; the profile is complete unless told. */
    fun signIn(email: String, completeProfile: Boolean = true): User {
        // The same name, CPF and phone are used for every email; tests assert them as MARIA SILVA,
        // (11) 98765-4321 and 529.982.247-25.
        if (completeProfile) server.setProfile(email, "Maria Silva", "52998224725", "11987654321")
        val user = Gson().fromJson(server.signIn(email), User::class.java)
        app.preferencesDataSource.user = user
        return user
    }

    /** Buys 20 litres of offer 101 for [email] on the server; the payment as the server answers it. */
    fun buy(email: String): JsonObject = JsonParser.parseString(server.call(email, "POST", "payments",
        """{"payment":{"offer_id":101,"quantity":20,"payment_method":"debit"}}""")).asJsonObject["payment"].asJsonObject

    /** The company as the server gives it to [email]. */
    fun company(email: String, id: Long): Company =
        Gson().fromJson(JsonParser.parseString(server.call(email, "GET", "companies/$id", null)).asJsonObject["company"], Company::class.java)

    /** Saves a place of [type] for [email] on the server; its id. */
    fun save(email: String, name: String, type: String, address: String): String =
        server.call(email, "POST", "locations",
            """{"location":{"name":"$name","place":"$type","latitude":-23.556,"longitude":-46.662,"full_address":"$address"}}""")
            .substringAfter("\"id\":\"").substringBefore('"')

    /** Runs the main looper until [done] holds; requests run on io threads and answer on the main thread. */
    fun waitFor(done: () -> Boolean) {
        // done() is checked right after each idle, so a condition already met returns without
        // sleeping; past 10 s, check throws IllegalStateException("timed out").
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    /** The next activity the app started, taking it off the queue. */
    fun next(): Intent = shadowOf(app).nextStartedActivity
}

/** Collects what the app writes to its log (Logger → Timber), e.g. the analytics tracker's "Track ..." lines. */
class TimberLog : Timber.Tree() {
    val lines: MutableList<String> = Collections.synchronizedList(mutableListOf())

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Only the message is kept; priority, tag and throwable are dropped.
        lines += message
    }
}
