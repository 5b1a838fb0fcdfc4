/*
 * Checks how the launcher routes. launch builds TrampolineActivity with an optional boolean extra,
 * asserts that it finishes at once and returns the class of the activity it started. The single
 * test shows that routing depends first on whether a user is stored and then on the shortcut
 * extra, and that each shortcut followed while signed in is reported to the ShortcutManager.
 */
package br.com.selrerex.ui.launcher

import android.content.Intent
import android.content.pm.ShortcutManager
import br.com.selrerex.ui.company_list.CompanyListActivity
import br.com.selrerex.ui.settings.SettingsActivity
import br.com.selrerex.ui.welcome.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTest

class TrampolineActivityTest : AppTest() {

    /**
     * A getter, so each access asks the application for the system service; the test reads its
     * shadow's record of reported shortcut use.
     */
    private val shortcuts get() = app.getSystemService(ShortcutManager::class.java)!!

    /** Opens the launcher with [extra] set as a shortcut does; returns the screen it opened. */
    private fun launch(extra: String? = null): String {
        val intent = Intent(app, TrampolineActivity::class.java)
        // The extra's key is the shortcut name itself, with the value true. When extra is null
        // nothing is added, as for a plain launcher tap.
        if (extra != null) intent.putExtra(extra, true)
        val trampoline = Robolectric.buildActivity(TrampolineActivity::class.java, intent).setup().get()
        assertTrue(trampoline.isFinishing)
        return shadowOf(trampoline).nextStartedActivity.component!!.className
    }

    @Test
    fun launcherRoutesByStoredUserThenShortcut() {
        // Before signIn no user is stored, so even the wallet shortcut leads to the welcome
        // screen.
        assertEquals(WelcomeActivity::class.java.name, launch("Shortcut::WALLET"))
        signIn("launcher@example.com")
        assertEquals(CompanyListActivity::class.java.name, launch())
        assertEquals(SettingsActivity::class.java.name, launch("Shortcut::SETTINGS"))
        assertEquals(CompanyListActivity::class.java.name, launch("Shortcut::SHORTCUT_COMPANY_LIST"))
        // Only the two shortcuts followed while signed in are reported, in order. The wallet
        // shortcut taken while signed out is not in the list.
        assertEquals(listOf("Shortcut::SETTINGS", "Shortcut::SHORTCUT_COMPANY_LIST"), shadowOf(shortcuts).reportedShortcutsUsed)
    }
}
