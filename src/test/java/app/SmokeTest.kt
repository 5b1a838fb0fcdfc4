package app

import br.com.selrerex.ui.launcher.TrampolineActivity
import br.com.selrerex.ui.welcome.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTest
import timber.log.Timber

class SmokeTest : AppTest() {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(TrampolineActivity::class.java).create().get()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, next.component!!.className)
        Robolectric.buildActivity(WelcomeActivity::class.java, next).setup()
        Timber.e(IllegalStateException("probe"))
    }
}
