/*
 * Checks that a stored user or place that cannot be parsed is deleted from the
 * PreferencesRepository file and read as absent.
 */
package app.data

import android.content.Context
import br.com.selrerex.ui.launcher.TrampolineActivity
import br.com.selrerex.ui.welcome.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTest

class PreferencesRepositoryTest : AppTest() {

    @Test
    fun unreadableStoredUserAndPlaceAreDroppedAndReadAsNone() {
        val file = app.getSharedPreferences("PreferencesRepository", Context.MODE_PRIVATE)
        // commit() writes synchronously, so both unparsable values are on disk before the app
        // first reads them.
        file.edit().putString("USER", "{\"id\": \"x").putString("PLACE", "[1]").commit()

        // Starting the trampoline reads the stored user; with none readable it goes to the welcome
        // screen and the key is removed.
        val trampoline = Robolectric.buildActivity(TrampolineActivity::class.java).setup().get()
        assertEquals(WelcomeActivity::class.java.name, shadowOf(trampoline).nextStartedActivity.component!!.className)
        assertFalse(file.contains("USER"))
        // Reading the place drops its bad value too.
        assertNull(app.preferencesDataSource.place)
        assertFalse(file.contains("PLACE"))
    }
}
