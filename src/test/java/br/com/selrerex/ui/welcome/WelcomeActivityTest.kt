/*
 * Checks login from WelcomeActivity by handing presenter.loginWithToken a token directly. A token
 * from AppServer.googleIdToken signs in, stores the user, starts the post-login screens and
 * finishes the welcome screen. A refused token leaves everything as it was and shows the server's
 * message in an alert. The last test swaps in its own LoginPresenter over an AuthRepository whose
 * Google login fails with no messages, and expects the unknown-error snackbar.
 */
package br.com.selrerex.ui.welcome

import app.data.repo.AuthRepository
import app.error.ValidationErrorsException
import app.login.LoginPresenter
import app.scheduler.SchedulerProvider
import br.com.selrerex.android.R
import br.com.selrerex.data.model.User
import br.com.selrerex.ui.location_request.LocationRequestActivity
import br.com.selrerex.ui.login.LoginActivity
import br.com.selrerex.ui.settings.SettingsActivity
import br.com.selrerex.ui.snackbarText
import br.com.selrerex.ui.texts
import br.com.selrerex.ui.user.CompleteProfileActivity
import com.zendesk.sdk.support.SupportActivity
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAlertDialog
import stubs.server.AppServer
import testing.AppTest

class WelcomeActivityTest : AppTest() {

    @Test
    fun googleLoginStartsPostLoginFlowAndSupportKnowsTheUser() {
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        activity.db.welcomeContent.emailButton.performClick()
        // The email button leads to LoginActivity; next() takes that intent off the queue, so the
        // post-login starts come next.
        assertEquals(LoginActivity::class.java.name, next().component!!.className)

        // The Google sign-in callback hands the ID token to the presenter.
        activity.presenter.loginWithToken(AppServer.googleIdToken("gabi@example.com"))
        // Waits for the first post-login start; the set below does not depend on the order of the
        // two starts.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        // The user lands in preferencesDataSource, the same place AppTest.signIn writes to.
        assertEquals("gabi@example.com", app.preferencesDataSource.user!!.email)
        // A new account has no profile yet: the prompt goes on top of the location request.
        val started = listOf(next(), next()).map { it.component!!.className }.toSet()
        assertEquals(setOf(LocationRequestActivity::class.java.name, CompleteProfileActivity::class.java.name), started)
        assertTrue(activity.isFinishing)

        // Help opens support, which knows the user now.
        Robolectric.buildActivity(SettingsActivity::class.java).setup().get().onOptionsItemSelected(RoboMenuItem(R.id.action_help))
        // The intent that Help started is built into a SupportActivity here, so its texts can be
        // searched.
        val support = Robolectric.buildActivity(SupportActivity::class.java, next()).setup().get()
        assertTrue(texts(support.window.decorView).contains("gabi@example.com"))
    }

    @Test
    fun refusedTokenShowsTheServersMessage() {
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        activity.presenter.loginWithToken("not-a-token")
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("Não foi possível entrar com esta conta", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        // Nothing is stored and the welcome screen stays open.
        assertNull(app.preferencesDataSource.user)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun refusalWithoutMessagesShowsTheUnknownError() {
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val auth = object : AuthRepository {
            override fun requestCode(email: String): Observable<Any> = Observable.never()
            override fun createSession(email: String, code: String): Observable<User> = Observable.never()
            // Only Google login answers; the other calls never emit, so no other path can reach
            // the view.
            override fun loginWithGoogle(token: String): Observable<User> = Observable.error(ValidationErrorsException(emptyMap()))
            override fun isLoggedIn() = false
            override fun getCurrentUser(): User? = null
        }
        // attachView(activity) makes this presenter report to the activity, whose snackbar then
        // shows the error.
        LoginPresenter(auth, app.analyticsManager, SchedulerProvider).apply { attachView(activity) }.loginWithToken("token")
        waitFor { activity.snackbarText() != null }
        assertEquals(app.getString(R.string.unknown_error), activity.snackbarText())
    }
}
