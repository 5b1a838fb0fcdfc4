package start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import br.com.selrerex.ui.views
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.AppServer

/**
 * The start: runs the app here under Robolectric (the host) against the server stand-in on localhost. Robolectric
 * creates the manifest's Application; this launches the manifest's launcher activity, follows the activities the
 * app starts, and prints each screen's activity and visible texts. Not a test (surefire's default includes skip it):
 *
 *     mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner::class)
class Start {

    companion object {
        val server = AppServer(0).also { System.setProperty("selrerex.api.url", it.url()) }
    }

    @Test
    fun start() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } // answers from the server
            println("== ${type.name}")
            views(activity.window.decorView).filterIsInstance<TextView>().filter { it.isShown && it.text.isNotBlank() }
                .forEach { println("   ${it.text}") }
            intent = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        }
        server.stop()
    }
}
