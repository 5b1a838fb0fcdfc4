/*
 * Shows the user's settings screen, which is either a profile header with a menu or an empty state
 * asking the user to finish their profile. On create, the presenter is attached and loadUser(true)
 * runs. Retries and an OK result from the profile or user screens call loadUser(false). The
 * presenter answers with showHome or showProfileSetup, which swap the visibility of the scroll
 * view and the empty state. Logout needs confirmation in a dialog and then runs through
 * presenter.logout(); navigateToLogin then clears shortcuts and the task. onResume refreshes the
 * notification prompt and the profile badge each time the screen returns.
 */
package br.com.selrerex.ui.settings

import app.analytics.ScreenName
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.DataBindingUtil
import app.base.PersistentActivity
import br.com.selrerex.android.R
import br.com.selrerex.data.model.User
import br.com.selrerex.notification.AppMessagingService
import br.com.selrerex.ui.profile.ProfileActivity
import br.com.selrerex.ui.user.UserActivity
import br.com.selrerex.ui.welcome.WelcomeActivity
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import app.databinding.HomeScreenBindingBase
import app.feature.media.VipDialogFragment
import com.bumptech.glide.Glide
import settings.SettingsPresenter
import settings.SettingsView
import app.util.attachProfileBadge
import app.util.ContextUtils
import app.util.setupNavigationBar
import app.util.ShortcutAnalytics
import app.util.ViewUtils
import app.widgets.SupportLauncher
import java.util.Locale
import javax.inject.Inject

@ScreenName(name = "settings")
class SettingsActivity : PersistentActivity(), SettingsView {

    private val helpHandler = SupportLauncher(this)

    @Inject lateinit var presenter: SettingsPresenter

    lateinit var db: HomeScreenBindingBase

    /**
     * The binding is created before the toolbar, navigation and presenter setup, since each of
     * these reads db.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent.inject(this)

        db = DataBindingUtil.setContentView(this, R.layout.activity_settings)

        setupToolbar()
        setupBottomNavigation()
        presenter.attachView(this)
        presenter.loadUser(true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.settings_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * ShortcutAnalytics.clearShortcuts runs before the welcome screen starts. finishAffinity then
     * finishes this activity and those below it in the task, so Back cannot return to them.
     */
    override fun navigateToLogin() {
        val intent = ContextUtils.withClearTopFlag(Intent(this, WelcomeActivity::class.java))
        ShortcutAnalytics.clearShortcuts(this)
        startActivity(intent)
        finishAffinity()
    }

    override fun setLoading(loading: Boolean) {
        if (loading) ViewUtils.show(db.loadingContainer)
        else ViewUtils.hide(db.loadingContainer)
    }

    /**
     * This snackbar stays until its action is used or it is dismissed, unlike the LENGTH_LONG
     * unknown-error one. Both retries reload the user with loadUser(false).
     */
    override fun showNoConnectivity() {
        Snackbar.make(db.coordinatorLayout, getString(R.string.no_connectivity), Snackbar.LENGTH_INDEFINITE)
            .setAction(getString(R.string.try_again), ::retryLoad)
            .show()
    }

    override fun showUnknownError() {
        Snackbar.make(db.coordinatorLayout, getString(R.string.unknown_error), Snackbar.LENGTH_LONG)
            .setAction(getString(R.string.try_again), ::retryLoad)
            .show()
    }

    /**
     * This retry calls logout directly, without showing the confirmation dialog again.
     */
    override fun showLogoutError() {
        Snackbar.make(db.coordinatorLayout, getString(R.string.unknown_error), Snackbar.LENGTH_LONG)
            .setAction(getString(R.string.try_again)) { presenter.logout() }
            .show()
    }

    /**
     * If profile is null, the name text is set to null and the VIP badge is hidden. The VIP badge
     * shows only when corporate is true. inputName is hidden in every case. The header height and
     * the avatar are both applied at pre-draw, once views are measured.
     */
    override fun showHome(user: User) {
        ViewUtils.hide(db.emptyStateBinding.root)
        ViewUtils.show(db.scrollView)
        with(db.profileBinding) {
            tvName.text = user.profile?.name?.uppercase(Locale.getDefault())
            tvEmail.text = user.email.uppercase(Locale.getDefault())

            tvVip.apply {
                background = ContextUtils.tintDrawable(
                    background,
                    ContextCompat.getColor(this@SettingsActivity, R.color.vip)
                )
            }

            ViewUtils.setVisible(tvVip, user.profile?.corporate ?: false)
            tvVip.setOnClickListener {
                VipDialogFragment().show(supportFragmentManager, "VIP")
            }

            ViewUtils.hide(inputName)
        }
        scheduleHeaderHeight()
        loadAvatar(user)
    }

    override fun showProfileSetup(user: User) {
        ViewUtils.show(db.emptyStateBinding.root)
        ViewUtils.hide(db.scrollView)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(false)
    }

    /**
     * Rechecked on each resume, so changes made in system settings while the user was away show up
     * here.
     */
    override fun onResume() {
        super.onResume()
        setupNotifications()
        db.bottomNavBinding.bottomNavigation.attachProfileBadge()
    }

    /**
     * RC_PROFILE is used both for ProfileActivity from the empty state and for UserActivity from
     * the menu, so RESULT_OK from either reloads the user.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_PROFILE && resultCode == RESULT_OK) {
            presenter.loadUser(false)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_help -> {
                helpHandler.showSupport()
                return true
            }
            R.id.action_logout -> {
                showLogoutDialog()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
        if (!isSavedState) {
            presenter.destroy()
        }
    }

    override fun onBackPressed() {
        // No transition
        overridePendingTransition(0, 0)
        super.onBackPressed()
    }

    /**
     * The background view is always shown, and the scrim appears only when there is a photo URL.
     * With a null URL, the image is cleared and loading stops. Otherwise, Glide waits for pre-draw
     * so the view's measured width and height can size the request.
     */
    private fun loadAvatar(user: User) {
        val url = user.profile?.photoUrl
        with (db.profileBinding) {
            ViewUtils.setVisible(ivBackgroundAvatar, true)
            ViewUtils.setVisible(scrim, url != null)

            if (url == null) {
                ivBackgroundAvatar.setImageBitmap(null)
                return
            }

            ContextUtils.doOnPreDraw(this@SettingsActivity, ivBackgroundAvatar) {
                Glide.with(this@SettingsActivity)
                    .load(url)
                    .centerCrop()
                    .override(ivBackgroundAvatar.width, ivBackgroundAvatar.height)
                    .into(ivBackgroundAvatar)
            }
        }
    }

    /**
     * The prompt appears when the app channel or app notifications as a whole are off. For
     * example, if the channel is enabled but system notifications are off, enabled is false and
     * the container is shown. Tapping it opens the system notification settings.
     */
    private fun setupNotifications() {
        val isEnabled = AppMessagingService.isChannelEnabled(this)
        val enabled = isEnabled && NotificationManagerCompat.from(this).areNotificationsEnabled()
        with(db.menuBinding.notificationsContainer) {
            ViewUtils.setVisible(this, !enabled)
            setOnClickListener { ContextUtils.openNotificationSettings(this@SettingsActivity) }
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(db.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    private fun setupBottomNavigation() {
        db.bottomNavBinding.bottomNavigation.setupNavigationBar(
            this,
            2
        )

        with(db.menuBinding) {
            userContainer.setOnClickListener { openUserActivity() }
            helpContainer.setOnClickListener { helpHandler.showSupport() }
        }

        db.emptyStateBinding.completeButton.setOnClickListener {
            startActivityForResult(Intent(this, ProfileActivity::class.java), RC_PROFILE)
        }
    }

    private fun showLogoutDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.confirmation)
            .setMessage(R.string.logout_message)
            .setPositiveButton(R.string.exit) { _, _ -> presenter.logout() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * The no-animation flag and overridePendingTransition(0, 0) together suppress the transition
     * in both directions of the launch.
     */
    private fun openUserActivity() {
        val intent = Intent(this, UserActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivityForResult(intent, RC_PROFILE)
        overridePendingTransition(0, 0)
    }

    /**
     * Root, background avatar and scrim all get the same height, so they overlay exactly.
     * requestLayout makes the new params take effect.
     */
    private fun setHeaderHeight(height: Int) {
        with(db.profileBinding) {
            root.layoutParams.height = height
            ivBackgroundAvatar.layoutParams.height = height
            scrim.layoutParams.height = height
            root.requestLayout()
        }
    }

    private fun retryLoad(view: View) = presenter.loadUser(false)

    /**
     * headerLayout's height is read at pre-draw, when it has been measured, and copied onto the
     * header views.
     */
    private fun scheduleHeaderHeight() {
        ContextUtils.doOnPreDraw(this, db.profileBinding.headerLayout) {
            setHeaderHeight(db.profileBinding.headerLayout.height)
        }
    }

    companion object {
        private const val RC_PROFILE = 412
    }
}
