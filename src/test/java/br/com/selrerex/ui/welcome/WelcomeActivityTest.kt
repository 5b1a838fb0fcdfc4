package br.com.selrerex.ui.welcome

import android.content.Intent
import app.data.repo.AuthRepository
import app.error.ValidationErrorsException
import app.login.LoginPresenter
import app.scheduler.SchedulerProvider
import br.com.selrerex.android.R
import br.com.selrerex.data.model.User
import br.com.selrerex.ui.location_request.LocationRequestActivity
import br.com.selrerex.ui.login.LoginActivity
import br.com.selrerex.ui.settings.SettingsActivity
import br.com.selrerex.ui.user.CompleteProfileActivity
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.server.AppServer
import testing.AppTest

class WelcomeActivityTest : AppTest() {

    private fun next(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun forcedLogoutShowsAlert() {
        signIn("expired@example.com")
        server.revokeTokens("expired@example.com")
        Robolectric.buildActivity(SettingsActivity::class.java).setup()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val intent = next()
        assertEquals(WelcomeActivity::class.java.name, intent.component!!.className)
        assertNull(app.preferencesDataSource.user)

        Robolectric.buildActivity(WelcomeActivity::class.java, intent).setup()
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals(app.getString(R.string.session_expired), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
    }

    @Test
    fun googleTokenLoginStartsPostLoginFlow() {
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        activity.presenter.loginWithToken(AppServer.googleIdToken("gabi@example.com"))
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("gabi@example.com", app.preferencesDataSource.user!!.email)
        // A new account has no profile yet: the prompt goes on top of the location request.
        val started = listOf(next(), next()).map { it.component!!.className }.toSet()
        assertEquals(setOf(LocationRequestActivity::class.java.name, CompleteProfileActivity::class.java.name), started)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun validationMessagesOfAllFieldsAreMerged() {
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val repository = object : AuthRepository {
            override fun requestCode(email: String): Observable<Any> = Observable.never()
            override fun createSession(email: String, code: String): Observable<User> = Observable.never()
            override fun loginWithGoogle(token: String): Observable<User> =
                Observable.error(ValidationErrorsException(linkedMapOf("token" to listOf("a", "b"), "email" to listOf("c"))))
            override fun isLoggedIn() = false
            override fun getCurrentUser(): User? = null
        }
        LoginPresenter(repository, app.analyticsManager, SchedulerProvider).apply { attachView(activity) }.loginWithToken("t")
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("a\nb\nc", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
    }

    @Test
    fun emailButtonOpensLogin() {
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        activity.db.welcomeContent.emailButton.performClick()
        assertEquals(LoginActivity::class.java.name, next().component!!.className)
    }
}
