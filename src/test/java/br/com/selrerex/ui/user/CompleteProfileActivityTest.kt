/*
 * Checks CompleteProfileActivity as a step before ProfileActivity. Confirm starts the profile
 * screen for a result. A cancelled result keeps this screen open, while an OK one finishes it with
 * RESULT_OK. Cancel finishes a fresh instance with RESULT_CANCELED.
 */
package br.com.selrerex.ui.user

import android.app.Activity
import android.view.View
import br.com.selrerex.android.R
import br.com.selrerex.ui.profile.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTest

class CompleteProfileActivityTest : AppTest() {

    @Test
    fun opensTheProfileAndPassesItsResultBack() {
        // No server profile is seeded for this user.
        signIn("nova@example.com", completeProfile = false)
        val activity = Robolectric.buildActivity(CompleteProfileActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btn_confirm)!!.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ProfileActivity::class.java.name, request.intent.component!!.className)

        // Cancelled first, then OK on the same request, so the isFinishing checks tell the two
        // codes apart.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        assertFalse(activity.isFinishing)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        val notNow = Robolectric.buildActivity(CompleteProfileActivity::class.java).setup().get()
        notNow.findViewById<View>(R.id.btn_cancel)!!.performClick()
        assertTrue(notNow.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(notNow).resultCode)
    }
}
