/*
 * Walks the app screen by screen. Each intent's target is loaded by class name, built and set up,
 * and given about a second of main-looper idling. Its shown, non-blank TextViews are then printed
 * under its class name. The next intent comes from the activity's own starts first, then from the
 * application's.
 */
package start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import br.com.selrerex.ui.views
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTest

/**
 * The start: runs the app here under Robolectric (the host) against the server stand-in on localhost. Robolectric
 * creates the manifest's Application; this launches the manifest's launcher activity, follows the activities the
 * app starts, and prints each screen's activity and visible texts. Not a test (surefire's default includes skip it):
 *
 *     mvn -B -q test -Dtest=Start
 */
class Start : AppTest() {

    @Test
    fun start() {
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } // answers from the server
            println("== ${type.name}")
            views(activity.window.decorView).filterIsInstance<TextView>().filter { it.isShown && it.text.isNotBlank() }
                .forEach { println("   ${it.text}") }
            // An activity that starts nothing ends the walk, so the last screen printed is the
            // first one that started nothing within its second of idling.
            intent = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        }
    }
}
