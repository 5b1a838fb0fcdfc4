/*
 * Follows the forgotten-email path from the login screen. Its button starts EmailRememberActivity,
 * whose contact button sends an ACTION_SENDTO mailto intent with the support address in
 * EXTRA_EMAIL. Once checkActivities is on, an intent that no installed activity handles fails to
 * start. The screen then shows the address in a toast and stays open, and the not-now button
 * closes it.
 */
package br.com.selrerex.ui.login

import android.content.Intent
import android.view.View
import br.com.selrerex.android.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.AppTest

class EmailRememberActivityTest : AppTest() {

    @Test
    fun rememberEmailOffersSupportMail() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.btn_remember_email)!!.performClick()
        // Read from the application's shadow, which records activities started from any context in
        // the test.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(EmailRememberActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(EmailRememberActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.btn_get_in_touch)!!.performClick()
        val mail = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertArrayEquals(arrayOf("support@app.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))

        // No mail app: the address is shown instead.
        shadowOf(app).checkActivities(true)
        activity.findViewById<View>(R.id.btn_get_in_touch)!!.performClick()
        assertEquals(app.getString(R.string.no_email_apps_found, "support@app.example"), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        activity.findViewById<View>(R.id.btn_not_now)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
