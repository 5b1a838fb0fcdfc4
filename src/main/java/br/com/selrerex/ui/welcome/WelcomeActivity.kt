/*
 * Signs the user in. The Google button runs GoogleSignInManager, whose token goes to
 * TokenLoginPresenter.loginWithToken, while the e-mail button opens LoginActivity. The presenter
 * answers through LoginView, and a user it returns starts the post-login flow through
 * LoginNavigator. The sign-in manager is created lazily, receives every activity result, and is
 * disconnected in onDestroy only if it was ever created.
 */
package br.com.selrerex.ui.welcome

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.analytics.ScreenName
import app.base.PersistentActivity
import app.databinding.ToolbarWelcomeBinding
import app.login.GoogleSignInManager
import app.login.LoginView
import app.login.TokenLoginPresenter
import app.util.ViewUtils
import br.com.selrerex.android.R
import br.com.selrerex.data.model.User
import br.com.selrerex.ui.login.LoginActivity
import com.google.android.material.snackbar.Snackbar
import logging.Logger
import ui.login.LoginNavigator
import javax.inject.Inject

/**
 * First screen of a signed-out user: Google sign-in, or the e-mail login. Opened with ALERT_EXTRA
 * after the server ended the session.
 */
@ScreenName(name = "welcome")
class WelcomeActivity : PersistentActivity(), LoginView {

    @Inject
    lateinit var presenter: TokenLoginPresenter

    lateinit var db: ToolbarWelcomeBinding

    // Built on first use, so a screen left without Google sign-in builds no API client.
    private val googleSignInDelegate = lazy {
        // The manager reports a token or an error to onGoogleSignIn and its progress to
        // setLoading, so the loading overlay follows Google sign-in as well as the presenter.
        GoogleSignInManager({ token, error -> onGoogleSignIn(token, error) }, { loading -> setLoading(loading) }, this)
    }

    private val googleSignInManager by googleSignInDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        db = DataBindingUtil.setContentView(this, R.layout.activity_welcome)
        activityComponent.inject(this)
        setSupportActionBar(db.toolbar)
        db.welcomeContent.googleButton.setOnClickListener { googleSignInManager.login() }
        db.welcomeContent.emailButton.setOnClickListener {
            startActivity(Intent(this, LoginActivity::class.java))
        }
        presenter.attachView(this)
        // The dialog only informs the user; its button just dismisses it.
        if (intent.getBooleanExtra(ALERT_EXTRA, false)) {
            AlertDialog.Builder(this)
                .setMessage(R.string.session_expired)
                .setPositiveButton(R.string.ok, null)
                .show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reading googleSignInManager here builds the manager even if no sign-in was started, so
        // every result reaches it.
        googleSignInManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // isInitialized avoids building the manager only to disconnect it.
        if (googleSignInDelegate.isInitialized()) {
            googleSignInManager.disconnect()
        }
        super.onDestroy()
        presenter.detachView()
        // With isSavedState true the presenter is kept and only loses its view.
        if (!isSavedState) {
            presenter.destroy()
        }
    }

    private fun onGoogleSignIn(token: String?, error: Exception?) {
        if (token != null) {
            presenter.loginWithToken(token)
        } else {
            // A null token with no exception still shows the generic error, only without logging.
            error?.let { Logger.error(it) }
            showUnknownError()
        }
    }

    override fun showUser(user: User) {
        LoginNavigator.startPostLoginFlow(this, user)
    }

    override fun showErrors(errors: List<String>) {
        AlertDialog.Builder(this)
            .setTitle(R.string.login_request_error_title)
            .setMessage(errors.joinToString(separator = "\n"))
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    override fun setLoading(loading: Boolean) {
        ViewUtils.setVisible(db.loadingContainer, loading)
    }

    override fun showNoConnectivity() {
        Snackbar.make(db.coordinatorLayout, getString(R.string.no_connectivity), Snackbar.LENGTH_LONG).show()
    }

    override fun showUnknownError() {
        Snackbar.make(db.coordinatorLayout, getString(R.string.unknown_error), Snackbar.LENGTH_LONG).show()
    }

    companion object {
        const val ALERT_EXTRA = "ALERT"
    }
}
