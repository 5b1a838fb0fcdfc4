/*
 * Checks that MapsChooserActivity lists installed map apps for a directions request and launches
 * the chosen one. The app registered for the waze scheme gets a coordinates-only URI. The
 * directions intent that ContextUtils wrapped is what every other app would get.
 */
package br.com.selrerex.ui

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import app.util.ContextUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTest

class MapsChooserActivityTest : AppTest() {

    /** An installed app whose activity opens these URI schemes. */
    private fun install(packageName: String, vararg schemes: String) {
        // Robolectric installs only the component and filter registered here, so the chooser finds
        // exactly this app.
        val component = ComponentName(packageName, "$packageName.Main")
        val packages = shadowOf(app.packageManager)
        packages.addActivityIfNotPresent(component)
        // ACTION_VIEW with CATEGORY_DEFAULT is what an implicit view intent needs to resolve to
        // this activity.
        packages.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            schemes.forEach { addDataScheme(it) }
        })
    }

    /** Opens directions to Posto Paulista and picks [packageName] in the chooser. */
    private fun chooseApp(packageName: String): Pair<Activity, Intent> {
        // A bare Activity is enough as the caller; only the intent it starts is needed.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ContextUtils.openMapsDirections(caller, -23.5613, -46.6565, "Posto Paulista")
        // The chooser is built from the very intent openMapsDirections started.
        val chooser = Robolectric.buildActivity(MapsChooserActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        // Runs pending main-thread work so the chooser's app rows exist before the search.
        shadowOf(Looper.getMainLooper()).idle()
        // The row for an app is the clickable view whose texts include its package name.
        views(chooser.window.decorView).first { it.isClickable && texts(it).any { t -> packageName in t } }.performClick()
        return chooser to shadowOf(chooser).nextStartedActivity
    }

    @Test
    fun wazeOpensAtTheCoordinatesOtherAppsGetTheDirections() {
        install("com.waze", "geo", "waze")
        val (chooser, waze) = chooseApp("com.waze")
        // This app gets only latitude and longitude in an ll= query; the place name is not passed.
        assertEquals(Uri.parse("waze://?ll=-23.5613,-46.6565"), waze.data)
        // The chooser finishes once it has launched an app.
        assertTrue(chooser.isFinishing)

        // any other app gets the directions ContextUtils wrapped for the chooser
        val directions = chooser.intent.getParcelableExtra<Intent>("intent")!!
        // The label's space is percent-encoded: "Posto Paulista" becomes Posto%20Paulista inside
        // parentheses after the coordinates.
        assertEquals("geo:0,0?q=-23.5613,-46.6565 (Posto%20Paulista)", directions.data.toString())
    }
}
