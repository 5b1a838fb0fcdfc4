/*
 * Exercises the two-page login form. Page 0 takes an email and asks the test server to send a
 * code, and page 1 takes that code and creates a session. Helpers read views by id or through the
 * binding. requestCode reaches page 1 by waiting until the pager shows it, because the request
 * runs asynchronously. Tests cover validation, the start of the location request after login, a
 * stored user skipping the form, the pager buttons and dots, an offline retry, the presenter's
 * error handling with a stub repository, and the presenter surviving recreation.
 */
package br.com.selrerex.ui.login

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.data.repo.AuthRepository
import app.error.FieldErrorsException
import app.scheduler.SchedulerProvider
import app.util.children
import br.com.selrerex.android.R
import br.com.selrerex.data.model.User
import br.com.selrerex.ui.clickSnackbarAction
import br.com.selrerex.ui.location_request.LocationRequestActivity
import br.com.selrerex.ui.setOnline
import br.com.selrerex.ui.snackbarText
import com.google.android.material.textfield.TextInputLayout
import com.zendesk.sdk.support.SupportActivity
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAlertDialog
import testing.AppTest
import ui.login.LoginPresenterImpl

class LoginActivityTest : AppTest() {

    /**
     * Assigned by start or by the rotation test. The view getters below always read the current
     * activity, so after reassignment they see the recreated one.
     */
    private lateinit var activity: LoginActivity

    private fun start() {
        activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    }

    private val email get() = activity.findViewById<EditText>(R.id.et_email)!!
    private val code get() = activity.findViewById<EditText>(R.id.et_token)!!
    private val continueButton get() = activity.db.continueButton
    private val backButton get() = activity.db.backButton
    /**
     * Returns the error text of the TextInputLayout with that id, or null when it shows none.
     */
    private fun error(id: Int) = activity.findViewById<TextInputLayout>(id)!!.error?.toString()
    /**
     * One boolean per page indicator, true where it is activated. For example, [true, false] means
     * page 0 is current.
     */
    private fun dots() = activity.db.indicatorsContainer.children().map { it.isActivated }

    private fun requestCode(address: String) {
        email.setText(address)
        continueButton.performClick()
        waitFor { activity.db.viewPager.currentItem == 1 }
    }

    @Test
    fun emailLoginStoresSessionAndStartsPostLoginFlow() {
        server.setProfile("lia@example.com", "Lia Souza", "52998224725", "11987654321")
        start()
        // The outbox size before any submit. An invalid address must leave it unchanged, which
        // shows that no code was requested.
        val sent = server.outbox().size
        // IME_ACTION_NEXT on the empty field validates it the way a submit does.
        email.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        assertEquals(app.getString(R.string.invalid_email), error(R.id.input_email))
        email.setText("lia@")
        continueButton.performClick()
        assertEquals(app.getString(R.string.invalid_email), error(R.id.input_email))
        assertEquals(sent, server.outbox().size)

        requestCode("lia@example.com")
        assertEquals("lia@example.com", activity.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        code.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        assertEquals(app.getString(R.string.invalid_token), error(R.id.input_token))
        code.setText("abc")
        // Typing into the field clears the earlier token error.
        assertNull(error(R.id.input_token))
        continueButton.performClick()
        waitFor { activity.db.loadingContainer.visibility == View.GONE }
        // The wait for the loading view to hide shows that "abc" was actually submitted. The
        // rejection brings the token error back, and no user is stored.
        assertEquals(app.getString(R.string.invalid_token), error(R.id.input_token))
        assertNull(app.preferencesDataSource.user)

        // The test server's last code for this address completes the login.
        code.setText(server.lastCode("lia@example.com"))
        continueButton.performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("lia@example.com", app.preferencesDataSource.user!!.email)
        // A complete profile goes straight to the location request.
        assertEquals(LocationRequestActivity::class.java.name, next().component!!.className)
        // Only one activity is started after the login.
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun signedInUserSkipsTheForm() {
        // With a user already stored, the screen forwards at once without showing the form.
        signIn("ja@example.com")
        start()
        assertEquals(LocationRequestActivity::class.java.name, next().component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun pagerControls() {
        start()
        // On page 0 both buttons start disabled. Continue becomes enabled once the email field has
        // text.
        assertFalse(continueButton.isEnabled)
        assertFalse(backButton.isEnabled)
        assertEquals(listOf(true, false), dots())
        email.setText("ana@example.com")
        assertTrue(continueButton.isEnabled)
        assertEquals(app.getString(R.string._continue), continueButton.text.toString())

        requestCode("ana@example.com")
        assertEquals(listOf(false, true), dots())
        assertTrue(backButton.isEnabled)
        assertFalse(continueButton.isEnabled)
        // On page 1 the continue button reads "finish" and stays disabled until a code is typed.
        assertEquals(app.getString(R.string.finish), continueButton.text.toString())
        code.setText("1")
        assertTrue(continueButton.isEnabled)

        activity.findViewById<View>(R.id.btn_terms)!!.performClick()
        val terms = next()
        assertEquals(Intent.ACTION_VIEW, terms.action)
        assertEquals("https://docs.example/document/pub", terms.dataString)
        // Menu items are delivered directly as a RoboMenuItem carrying the item id.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_help))
        assertEquals(SupportActivity::class.java.name, next().component!!.className)

        backButton.performClick()
        assertEquals(0, activity.db.viewPager.currentItem)
        assertEquals(listOf(true, false), dots())
        requestCode("ana@example.com")
        // Back on page 1 returns to page 0 and keeps the screen open. A second back on page 0
        // finishes it.
        activity.onBackPressed()
        assertEquals(0, activity.db.viewPager.currentItem)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun offlineRequestOffersRetry() {
        // With connectivity off, the code request fails and the snackbar offers a retry.
        setOnline(false)
        start()
        email.setText("ana@example.com")
        continueButton.performClick()
        waitFor { activity.snackbarText() != null && activity.db.loadingContainer.visibility == View.GONE }
        assertEquals(app.getString(R.string.no_connectivity), activity.snackbarText())
        activity.clickSnackbarAction()
        // The retry resubmits the e-mail page.
        assertEquals(View.VISIBLE, activity.db.loadingContainer.visibility)
        waitFor { activity.db.loadingContainer.visibility == View.GONE }
        assertEquals(0, activity.db.viewPager.currentItem)
    }

    @Test
    fun presenterErrorBranches() {
        start()
        // A var, so the stub's requestCode reads the current failure on each call. The linked map
        // keeps insertion order, so the "base" messages join as "a" and then "b".
        var failure: Throwable = FieldErrorsException(linkedMapOf("email" to listOf("em uso"), "base" to listOf("a", "b")))
        val repository = object : AuthRepository {
            override fun requestCode(email: String): Observable<Any> = Observable.error(failure)
            // These stubs never emit, because only the code request is exercised here.
            override fun createSession(email: String, code: String): Observable<User> = Observable.never()
            override fun loginWithGoogle(token: String): Observable<User> = Observable.never()
            override fun isLoggedIn() = false
            override fun getCurrentUser(): User? = null
        }
        // The old presenter is detached before a new one, built on the stub repository, is
        // attached to the same view.
        activity.presenter.detachView()
        activity.presenter = LoginPresenterImpl(repository, SchedulerProvider, app.analyticsManager).apply { attachView(activity) }

        // An "email" error shows on the field, the others in a dialog.
        email.setText("ana@example.com")
        continueButton.performClick()
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals(app.getString(R.string.invalid_email), error(R.id.input_email))
        assertEquals("a\nb", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        assertEquals(0, activity.db.viewPager.currentItem)

        // An error that is not a field error shows the generic unknown-error snackbar.
        failure = IllegalStateException("boom")
        continueButton.performClick()
        waitFor { activity.snackbarText() == app.getString(R.string.unknown_error) }
        assertNull(app.preferencesDataSource.user)
    }

    @Test
    fun screenKeepsItsPresenterAndPagesAcrossRotation() {
        // The controller is kept so that recreate can rebuild the same activity, as a
        // configuration change does.
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        activity = controller.get()
        val presenter = activity.presenter
        email.setText("rita@example.com")
        activity = controller.recreate().get()
        // The recreated activity gets the same presenter instance. The enabled button shows that
        // the typed email survived too.
        assertSame(presenter, activity.presenter)
        assertTrue(continueButton.isEnabled)
        continueButton.performClick()
        waitFor { activity.db.viewPager.currentItem == 1 }
        activity = controller.recreate().get()
        // After a second recreation the pager is still on page 1, with the title showing the
        // email.
        assertEquals("rita@example.com", activity.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        code.setText(server.lastCode("rita@example.com"))
        continueButton.performClick()
        waitFor { app.preferencesDataSource.user != null }
    }
}
