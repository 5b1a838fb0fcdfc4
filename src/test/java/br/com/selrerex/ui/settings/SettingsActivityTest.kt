/*
 * Tests the settings screen: the user header and the empty state for incomplete profiles,
 * reloading when the profile or user screens return, the notifications banner with its navigation
 * badge, the bottom tabs with the app shortcut they leave, and logout with its effect on shortcuts
 * and push device registration. start builds a new controller, stores it for the activity getter
 * and waits for the loading overlay to go, so every test reads a loaded screen, and calling start
 * again replaces the controller. Notification state is switched on the shadow NotificationManager,
 * and shortcuts are read from the platform ShortcutManager.
 */
package br.com.selrerex.ui.settings

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import app.util.ShortcutAnalytics
import br.com.selrerex.android.R
import br.com.selrerex.notification.AppMessagingService
import br.com.selrerex.ui.clickSnackbarAction
import br.com.selrerex.ui.company_list.CompanyListActivity
import br.com.selrerex.ui.launcher.TrampolineActivity
import br.com.selrerex.ui.profile.ProfileActivity
import br.com.selrerex.ui.setOnline
import br.com.selrerex.ui.snackbarText
import br.com.selrerex.ui.user.UserActivity
import br.com.selrerex.ui.wallet.WalletActivity
import br.com.selrerex.ui.welcome.WelcomeActivity
import com.zendesk.sdk.support.SupportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAlertDialog
import q.rorbin.badgeview.QBadgeView
import testing.AppTest

class SettingsActivityTest : AppTest() {

    private lateinit var controller: ActivityController<SettingsActivity>
    /**
     * A getter, so activity always follows the latest controller, including after start runs
     * again.
     */
    private val activity get() = controller.get()

    private fun start(): SettingsActivity {
        controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        // Once the loading overlay is hidden, the first user request has finished before any
        // assertion.
        waitFor { activity.db.loadingContainer.visibility == View.GONE }
        return activity
    }

    private fun notifications(enabled: Boolean) =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(enabled)
    /**
     * Null when notifications were enabled from the start; once shown, the badge view remains and
     * is hidden with GONE instead.
     */
    private fun badge() = activity.db.bottomNavBinding.bottomNavigation.findViewById<QBadgeView?>(R.id.badge_view)
    private val shortcuts get() = app.getSystemService(ShortcutManager::class.java)!!

    @Test
    fun headerUserScreenAndHelp() {
        signIn("maria@example.com")
        start()
        assertEquals(View.VISIBLE, activity.db.scrollView.visibility)
        // Name and email are shown upper-cased, and the name input stays hidden for a complete
        // profile.
        assertEquals("MARIA SILVA", activity.db.profileBinding.tvName.text.toString())
        assertEquals("MARIA@EXAMPLE.COM", activity.db.profileBinding.tvEmail.text.toString())
        assertEquals(View.GONE, activity.db.profileBinding.inputName.visibility)

        activity.db.menuBinding.userContainer.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(UserActivity::class.java.name, request.intent.component!!.className)
        activity.db.menuBinding.helpContainer.performClick()
        assertEquals(SupportActivity::class.java.name, next().component!!.className)
    }

    @Test
    fun incompleteProfileOffersCompletion() {
        signIn("joao@example.com", completeProfile = false)
        start()
        // An incomplete profile swaps the scroll view for the empty state.
        assertEquals(View.VISIBLE, activity.db.emptyStateBinding.root.visibility)
        assertEquals(View.GONE, activity.db.scrollView.visibility)
        activity.db.emptyStateBinding.completeButton.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ProfileActivity::class.java.name, request.intent.component!!.className)

        // The profile is completed on the server before the result comes back, so the reload after
        // RESULT_OK finds it complete.
        server.setProfile("joao@example.com", "João Reis", "52998224725", "11987654321")
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        waitFor { activity.db.scrollView.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.db.emptyStateBinding.root.visibility)
        assertEquals("JOÃO REIS", activity.db.profileBinding.tvName.text.toString())
    }

    @Test
    fun retryAfterAFailedReloadFetchesTheUser() {
        signIn("rita@example.com")
        start()
        activity.db.menuBinding.userContainer.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        server.setProfile("rita@example.com", "Rita Lobo", "52998224725", "11987654321")
        // Going offline before the result is delivered makes the reload it starts fail and show a
        // snackbar; the retry then fetches the updated name.
        setOnline(false)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        waitFor { activity.snackbarText() != null }
        setOnline(true)
        activity.clickSnackbarAction()
        waitFor { activity.db.profileBinding.tvName.text.toString() == "RITA LOBO" }
    }

    @Test
    fun notificationBannerAndBadge() {
        signIn("ana@example.com")
        notifications(false)
        start()
        assertEquals(View.VISIBLE, activity.db.menuBinding.notificationsContainer.visibility)
        // With notifications disabled, both the banner row and the badge on the navigation are
        // visible.
        assertEquals(View.VISIBLE, badge()!!.visibility)
        activity.db.menuBinding.notificationsContainer.performClick()
        val settings = next()
        // The banner opens the system notification settings for this app's package.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(app.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))

        notifications(true)
        // pause and resume re-read the notification state and hide both without recreating the
        // activity.
        controller.pause().resume()
        assertEquals(View.GONE, activity.db.menuBinding.notificationsContainer.visibility)
        assertEquals(View.GONE, badge()!!.visibility)
    }

    @Test
    fun tabsSwitchScreensAndLeaveAShortcutThatReopensThem() {
        signIn("ana@example.com")
        start()
        val navigation = activity.db.bottomNavBinding.bottomNavigation
        assertEquals(R.id.action_profile, navigation.selectedItemId)
        assertNull(badge())
        navigation.findViewById<View>(R.id.action_profile)!!.performClick()
        // Tapping the tab already selected starts nothing.
        assertNull(shadowOf(app).nextStartedActivity)

        navigation.findViewById<View>(R.id.action_wallet)!!.performClick()
        val wallet = next()
        assertEquals(WalletActivity::class.java.name, wallet.component!!.className)
        // The wallet opens with CLEAR_TASK and the settings screen finishes, so tabs replace each
        // other instead of stacking.
        assertTrue(wallet.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(activity.isFinishing)
        // the tab is now an app shortcut, which opens it through the launcher
        val shortcut = shortcuts.dynamicShortcuts.single()
        assertEquals("Shortcut::WALLET", shortcut.id)
        // The shortcut's intent goes to TrampolineActivity, which starts the wallet.
        val trampoline = Robolectric.buildActivity(TrampolineActivity::class.java, shortcut.intent).setup().get()
        assertEquals(WalletActivity::class.java.name, shadowOf(trampoline).nextStartedActivity.component!!.className)

        // A fresh settings screen is needed because the previous one finished.
        start().db.bottomNavBinding.bottomNavigation.findViewById<View>(R.id.action_company_list)!!.performClick()
        assertEquals(CompanyListActivity::class.java.name, next().component!!.className)

        // The wallet's own profile tab leads back to settings.
        val walletScreen = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        walletScreen.db.bottomNavigationBinding.bottomNavigation.findViewById<View>(R.id.action_profile)!!.performClick()
        assertEquals(SettingsActivity::class.java.name, next().component!!.className)
    }

    @Test
    fun logoutAfterConfirmationEndsSessionShortcutsAndPushDevice() {
        val email = "sai@example.com"
        signIn(email)
        // A tracked shortcut before logout is what makes the empty shortcut list afterwards
        // meaningful.
        ShortcutAnalytics.trackShortcut(app, "Shortcut::WALLET")
        // onNewToken stores the token in preferences, where the next line reads it.
        Robolectric.setupService(AppMessagingService::class.java).onNewToken("device-token")
        assertEquals("device-token", app.preferencesDataSource.pushToken)
        start()
        // the new token went to the server with the screen's first request
        assertEquals(mapOf("device-token" to "android"), server.devices(email))

        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_logout))
        // The negative button cancels: the screen stays and the user remains signed in.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Idling lets the dialog's dismissal run before the assertions.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        assertNotNull(app.preferencesDataSource.user)

        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_logout))
        // Confirming signs out: the screen finishes for WelcomeActivity, the user is cleared,
        // shortcuts are removed and the server drops the device.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { activity.isFinishing }
        assertEquals(WelcomeActivity::class.java.name, next().component!!.className)
        assertNull(app.preferencesDataSource.user)
        assertTrue(shortcuts.dynamicShortcuts.isEmpty())
        assertTrue(server.devices(email).isEmpty())

        // The device keeps its token: the next login's requests register it again.
        signIn(email)
        start()
        // No new onNewToken call is made, so the device can return only through the token kept in
        // preferences across logout.
        waitFor { server.devices(email).isNotEmpty() }
    }
}
