/*
 * Tests the three-step profile wizard, a pager of name, phone and CPF input fragments driven by a
 * shared primary and secondary button. The page, enter and error helpers find the single fragment
 * of a given type in the fragment manager, then type into its input and press the primary button,
 * or read its input layout's error. They all go through the activity field, which each test
 * assigns first. The tests cover validation on each page, rejection by the server, offline
 * submission with retry, help and back handling, recreation and filling the phone from a picked
 * credential.
 */
package br.com.selrerex.ui.profile

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import app.profile.CpfInputFragment
import app.profile.InputFragment
import app.profile.NameInputFragment
import app.profile.PhoneInputFragment
import br.com.selrerex.android.R
import br.com.selrerex.ui.clickSnackbarAction
import br.com.selrerex.ui.setOnline
import br.com.selrerex.ui.snackbarText
import com.google.android.gms.auth.api.credentials.Credential
import com.zendesk.sdk.support.SupportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast
import testing.AppTest

class ProfileActivityTest : AppTest() {

    /**
     * Assigned at the start of every test; the helpers read it, so calling one before the
     * assignment throws.
     */
    private lateinit var activity: ProfileActivity

    /**
     * reified lets filterIsInstance pick the fragment class at the call site; single fails when
     * the fragment manager holds zero or several fragments of that type.
     */
    private inline fun <reified T : InputFragment> page() = activity.supportFragmentManager.fragments.filterIsInstance<T>().single()
    private inline fun <reified T : InputFragment> enter(text: String) {
        page<T>().binding.inputEdit.setText(text)
        // The primary button validates the current page and advances only when the input passes.
        activity.db.primaryButton.performClick()
    }
    /**
     * Null when the page shows no error.
     */
    private inline fun <reified T : InputFragment> error() = page<T>().binding.inputLayout.error?.toString()
    /**
     * Index of the pager's current page: 0 name, 1 phone, 2 CPF.
     */
    private val current get() = activity.db.vpProfile.currentItem

    @Test
    fun wizardValidatesEachStepAndSavesProfile() {
        signIn("pedro@example.com", completeProfile = false)
        activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        // The IME next action on the empty name validates like the primary button and sets
        // invalid_name.
        page<NameInputFragment>().binding.inputEdit.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        assertEquals(app.getString(R.string.invalid_name), error<NameInputFragment>())
        // Al passes the local check and moves to the phone page, though the server later rejects
        // it.
        enter<NameInputFragment>("Al")
        assertEquals(1, current)

        // A three-digit phone fails and the pager stays on page 1.
        enter<PhoneInputFragment>("123")
        assertEquals(app.getString(R.string.invalid_cellphone), error<PhoneInputFragment>())
        assertEquals(1, current)
        enter<PhoneInputFragment>("11987654321")
        assertEquals(2, current)

        // Eleven equal digits are rejected as a CPF, while 52998224725 passes and sends the
        // profile.
        enter<CpfInputFragment>("11111111111")
        assertEquals(app.getString(R.string.invalid_cpf), error<CpfInputFragment>())
        enter<CpfInputFragment>("52998224725")
        // The server wants a full name: its message goes to the name page.
        waitFor { error<NameInputFragment>() != null }
        // The error joins the complete_name string, a space and the server's message.
        assertEquals(app.getString(R.string.complete_name) + " Informe seu nome completo", error<NameInputFragment>())
        assertFalse(activity.isFinishing)

        // Two secondary presses go from the CPF page back to the name page.
        activity.db.secondaryButton.performClick()
        activity.db.secondaryButton.performClick()
        assertEquals(0, current)
        enter<NameInputFragment>("Pedro Alves")
        // Phone and CPF keep their earlier values, so two primary presses pass pages 1 and 2 and
        // submit again.
        activity.db.primaryButton.performClick()
        activity.db.primaryButton.performClick()
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(app.getString(R.string.profile_updated), ShadowToast.getTextOfLatestToast())
        val profile = app.preferencesDataSource.user!!.profile!!
        assertEquals("Pedro Alves", profile.name)
        assertTrue(profile.completed)
        // The server must record completed as well, not only the cached user.
        assertTrue(server.call("pedro@example.com", "GET", "user", null).contains("\"completed\":true"))
    }

    @Test
    fun offlineSubmitRetriesFromCpfPage() {
        signIn("bia@example.com", completeProfile = false)
        setOnline(false)
        activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        enter<NameInputFragment>("Bia Costa")
        enter<PhoneInputFragment>("11987654321")
        enter<CpfInputFragment>("52998224725")
        // Both conditions are awaited so that the loading overlay is hidden again before the retry
        // is tapped.
        waitFor { activity.snackbarText() == app.getString(R.string.no_connectivity) && activity.db.loadingContainer.visibility == View.GONE }
        activity.clickSnackbarAction()
        // The retry shows the loading overlay at once, before the request ends.
        assertEquals(View.VISIBLE, activity.db.loadingContainer.visibility)
        waitFor { activity.db.loadingContainer.visibility == View.GONE }
        // Still offline, the retried submission fails and the screen stays open.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun helpAndBack() {
        signIn("caio@example.com", completeProfile = false)
        activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        // On the empty name page both buttons start disabled.
        assertFalse(activity.db.primaryButton.isEnabled)
        assertFalse(activity.db.secondaryButton.isEnabled)
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_help))
        assertEquals(SupportActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        enter<NameInputFragment>("Caio Lima")
        // A valid name moves to page 1, where the secondary button is enabled.
        assertTrue(activity.db.secondaryButton.isEnabled)
        // Back on page 1 returns to page 0 and starts nothing; back on page 0 finishes with
        // RESULT_CANCELED.
        activity.onBackPressed()
        assertEquals(0, current)
        assertNull(shadowOf(app).nextStartedActivity)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun pagesKeepWorkingAfterRotation() {
        signIn("rui@example.com", completeProfile = false)
        val controller = Robolectric.buildActivity(ProfileActivity::class.java).setup()
        activity = controller.get()
        // Only the text is set, with no click, so the assertions after recreate show that the
        // typed name survives and keeps the primary button enabled.
        page<NameInputFragment>().binding.inputEdit.setText("Rui Prado")
        activity = controller.recreate().get()
        assertTrue(activity.db.primaryButton.isEnabled)
        activity.db.primaryButton.performClick()
        assertEquals(1, current)
        enter<PhoneInputFragment>("11987654321")
        assertEquals(2, current)
    }

    @Test
    fun phoneHintFillsOnlyBrazilianNumbers() {
        signIn("lu@example.com", completeProfile = false)
        activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        val phone = page<PhoneInputFragment>()
        // Calls onActivityResult directly, with a Credential built from the number under the extra
        // key the credentials API uses.
        fun pick(number: String) = phone.onActivityResult(221, Activity.RESULT_OK,
            Intent().putExtra("com.google.android.gms.credentials.Credential", Credential.Builder(number).build()))
        // The picked number loses its 55; a number from another country is ignored.
        pick("+55 11 98765-4321")
        assertEquals("(11) 98765-4321", phone.binding.inputEdit.text.toString())
        pick("+1 650 555-1234")
        // The earlier number stays in the field, so a rejected pick leaves the input untouched.
        assertEquals("(11) 98765-4321", phone.binding.inputEdit.text.toString())
    }
}
