/*
 * Robolectric tests of app-wide behaviour. They cover the release application's start-up, screen
 * tracking across activity lifecycles, the forced logout after an unauthorized response, and the
 * QR code cache's response to memory callbacks. Each test instance plants a TimberLog tree to
 * capture log lines and uproots it afterwards, so trees do not pile up from one test to the next.
 */
package app

import android.app.NotificationManager
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import app.error.EmptyResultException
import app.location.QrCodeManager
import app.util.ShortcutAnalytics
import br.com.selrerex.android.R
import br.com.selrerex.ui.launcher.TrampolineActivity
import br.com.selrerex.ui.login.LoginActivity
import br.com.selrerex.ui.settings.SettingsActivity
import br.com.selrerex.ui.welcome.WelcomeActivity
import com.vincentbrison.openlibraries.android.dualcache.DualCache
import com.zendesk.sdk.network.impl.ZendeskConfig
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import testing.AppTest
import testing.TimberLog
import timber.log.Timber
import java.io.File
import java.net.SocketTimeoutException

/** Android's LinkedHashMap as far as dualcache uses it: its RAM eviction looks up eldest(), which the JVM's lacks. */
class EldestMap<K, V> : LinkedHashMap<K, V>(0, 0.75f, true) {
    /**
     * With accessOrder true in the constructor, iteration starts at the least recently accessed
     * entry, so the first entry is the eldest. An empty map gives null.
     */
    fun eldest(): Map.Entry<K, V>? = entries.firstOrNull()
}

class AppStartTest : AppTest() {

    /**
     * Planted when JUnit builds the test instance, so every Timber call a test triggers ends up in
     * log.lines.
     */
    private val log = TimberLog().also { Timber.plant(it) }

    /**
     * Uprooting after each test stops a tree from an earlier instance from collecting lines from
     * later tests.
     */
    @After
    fun uproot() = Timber.uproot(log)

    /** Exception types of the events Crashlytics has written. */
    private fun recordedExceptions(): List<String> =
        File(app.filesDir, ".com.google.firebase.crashlytics.files.v2:${app.packageName}/open-sessions").walkTopDown()
            .filter { it.name.startsWith("event") }
            .flatMap { Regex("\"exception\":\\{\"type\":\"([^\"]+)\"").findAll(it.readText()).map { m -> m.groupValues[1] } }
            .toList()

    @Test
    fun startBuildsGraphChannelSupportAndLogsErrorsToCrashlytics() {
        // The test build runs the release application class, so this checks its real start-up
        // path.
        assertTrue(app is br.com.selrerex.ReleaseAppApplication)
        assertEquals(app.getString(R.string.zendesk_url), ZendeskConfig.INSTANCE.zendeskUrl)
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel must exist right after start-up, before any notification has been posted.
        assertNotNull(notifications.getNotificationChannel("SELREREX_PURCHASE_CHANNEL"))

        // Expected failures (API and network errors) stay out of the crash log; an Rx error nobody handled goes in.
        Timber.e(SocketTimeoutException())
        Timber.e(EmptyResultException.INSTANCE)
        // An error sent straight to RxJavaPlugins has no subscriber to handle it, so it is an
        // unhandled Rx error and must reach the crash log.
        RxJavaPlugins.onError(IllegalStateException("probe"))
        // Waiting for the probe means the two Timber errors, logged before it, have had the same
        // time to be written, so their absence below carries weight.
        waitFor { "java.lang.IllegalStateException" in recordedExceptions() }
        val ignored = listOf(SocketTimeoutException::class.java, EmptyResultException::class.java)
        // Compares fully qualified class names, the form the events record, as the probe's
        // "java.lang.IllegalStateException" shows.
        assertTrue(recordedExceptions().none { recorded -> ignored.any { it.name == recorded } })
    }

    @Test
    fun screenViewIsTrackedOncePerNewScreen() {
        // setup runs the trampoline up to resumed, and it then starts the welcome screen. That
        // started intent is reused on the next line so welcome opens as the app would launch it.
        val trampoline = Robolectric.buildActivity(TrampolineActivity::class.java).setup()
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, shadowOf(trampoline.get()).nextStartedActivity).setup()
        // recreate is a configuration change, not a new screen, so it must not add a second
        // welcome entry.
        welcome.recreate()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup()
        welcome.pause()
        login.pause().stop()
        // Coming back to welcome after login counts as a new screen view, which gives the third
        // entry.
        welcome.resume()

        // From a line such as "Track Screen welcome", the last word after the final space is the
        // screen name.
        val screens = log.lines.filter { it.startsWith("Track Screen") }.map { it.substringAfterLast(' ') }
        assertEquals(listOf("welcome", "login", "welcome"), screens)
        // Each tracked screen also logs exactly one screen_view event, so three screens give three
        // events.
        assertEquals(3, log.lines.count { it == "Track Event screen_view" })
        // welcome was resumed last, so it is the current activity even though login has not been
        // destroyed.
        assertSame(welcome.get(), app.currentActivity)
        // once the last screen is gone there is no current activity
        login.destroy()
        welcome.pause().stop().destroy()
        assertNull(app.currentActivity)
    }

    @Test
    fun unauthorizedResponseLogsOutToWelcomeWithAlert() {
        val email = "revoked@example.com"
        // Builds up the user state the logout must wipe: a signed-in user, a chosen place, a sort
        // order and a tracked shortcut.
        signIn(email)
        app.preferencesDataSource.place = paulista
        app.preferencesDataSource.order = "distance"
        ShortcutAnalytics.trackShortcut(app, "Shortcut::WALLET")
        // From here the server rejects this user's tokens, so the first authenticated call made by
        // the settings screen triggers the logout.
        server.revokeTokens(email)

        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // The logout happens asynchronously; polling for the next started activity avoids a fixed
        // delay.
        waitFor { shadowOf(settings).peekNextStartedActivity() != null }

        val welcome = shadowOf(settings).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, welcome.component!!.className)
        assertTrue(welcome.getBooleanExtra("ALERT", false))
        // The flag is tested with a bit mask because other flags may be set alongside it.
        assertTrue(welcome.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(settings.isFinishing)
        assertNull(app.preferencesDataSource.user)
        assertNull(app.preferencesDataSource.place)
        assertNull(app.preferencesDataSource.order)
        // No dynamic shortcut may be left once the user is logged out.
        assertTrue(app.getSystemService(ShortcutManager::class.java)!!.dynamicShortcuts.isEmpty())

        // Opening welcome with the logout intent must show the alert with the session_expired
        // text.
        Robolectric.buildActivity(WelcomeActivity::class.java, welcome).setup()
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals(app.getString(R.string.session_expired), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
    }

    @Test
    fun memoryTrimClearsTheQrCodeRamCache() {
        // Reaches the private DualCache inside the app's QrCodeManager by reflection, because the
        // test needs its RAM usage figure.
        val cache = QrCodeManager::class.java.getDeclaredField("cache").apply { isAccessible = true }.get(app.getQrCodeManager()) as DualCache<*>
        val ram = DualCache::class.java.getDeclaredField("ramCacheLru").apply { isAccessible = true }.get(cache)
        // Swaps the map held by the RAM LRU's superclass for an EldestMap before anything is
        // cached, so eviction finds eldest() on the JVM and starts from an empty map.
        ram.javaClass.superclass.getDeclaredField("map").apply { isAccessible = true }.set(ram, EldestMap<Any, Any>())

        // A 4 by 4 ARGB_8888 bitmap holds 4 x 4 x 4 = 64 bytes of pixel data, enough to make RAM
        // usage non-zero.
        app.getQrCodeManager().putBitmap("token", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        assertTrue(cache.ramUsedInBytes > 0)
        // A running-low trim is already enough to empty the RAM tier.
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW)
        assertEquals(0L, cache.ramUsedInBytes)
        // the disk copy stays, and comes back into RAM when read
        assertNotNull(app.getQrCodeManager().getBitmap("token"))
        assertTrue(cache.ramUsedInBytes > 0)
        // onLowMemory is a separate callback from onTrimMemory and must clear the RAM tier on its
        // own as well.
        app.onLowMemory()
        assertEquals(0L, cache.ramUsedInBytes)
    }
}
