/*
 * Sets up the bottom navigation bar. It marks the current tab, switches activities when a tab is
 * selected, and shows a warning badge on the profile tab when notifications are off. It can also
 * show the bar again when its coordinator behavior has hidden it. Tab switches go through
 * startActivityAndFinishTask, which starts the target and finishes the current activities without
 * animation. setupNavigationBar calls attachProfileBadge once, and that finds the profile tab and
 * passes it to updateProfileBadge.
 */
package app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.NotificationManagerCompat
import br.com.selrerex.android.R
import br.com.selrerex.notification.AppMessagingService
import br.com.selrerex.ui.company_list.CompanyListActivity
import br.com.selrerex.ui.settings.SettingsActivity
import br.com.selrerex.ui.wallet.WalletActivity
import br.com.selrerex.util.BottomNavigationBehavior
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.core.content.ContextCompat
import q.rorbin.badgeview.QBadgeView
import timber.log.Timber
import java.lang.ref.WeakReference

private fun updateProfileBadge(it: BottomNavigationItemView, context: Context) {
    try {
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        // A badge is built only when notifications cannot be shown; otherwise any existing
        // R.id.badge_view in the tab's parent is hidden.
        val canNotify = AppMessagingService.isChannelEnabled(context) && notificationManagerCompat.areNotificationsEnabled()
        if (canNotify) {
            val parent = it.parent
            (parent as? ViewGroup)?.findViewById<QBadgeView>(R.id.badge_view)?.hide(false)
            return
        }

        // The badge is a red "!" at the tab's bottom center. It carries R.id.badge_view, the id
        // the notifications-enabled branch looks up to hide it.
        QBadgeView(context).apply {
            setBadgeBackgroundColor(ContextCompat.getColor(context, R.color.red))
            setShowShadow(true)
            setBadgeGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            setBadgeText("!")
            setId(R.id.badge_view)
            setGravityOffset(28.0f, 0.0f, true)
            bindTarget(it)
        }

    } catch (throwable: Throwable) {
        // Any failure here goes to Timber.e, so badge trouble never escapes into navigation setup.
        Timber.e(throwable)
    }
}

@SuppressLint("RestrictedApi")
fun BottomNavigationView.setupNavigationBar(activity: Activity, selectedItem: Int) {
    // selectedItem is a menu index, not an item id.
    menu.getItem(selectedItem).isChecked = true
    // The view holds the listener, so the listener keeps only a weak reference to the activity.
    // Once the activity is gone, a tap returns false and does nothing.
    val activityRef = WeakReference(activity)

    attachProfileBadge()

    setOnItemSelectedListener listener@{ item ->
        val currentActivity = activityRef.get() ?: return@listener false
        val targetActivity: Class<*>
        val shortcutId: String

        // Each handled tab maps to an activity class and an analytics shortcut id. Other item ids
        // return false.
        when (item.itemId) {
            R.id.action_company_list -> {
                targetActivity = CompanyListActivity::class.java
                shortcutId = "Shortcut::SHORTCUT_COMPANY_LIST"
            }

            R.id.action_wallet -> {
                targetActivity = WalletActivity::class.java
                shortcutId = "Shortcut::WALLET"
            }

            R.id.action_profile -> {
                targetActivity = SettingsActivity::class.java
                shortcutId = "Shortcut::SETTINGS"
            }

            else -> return@listener false
        }

        // Tapping the tab of the activity already on screen returns false, so no second copy is
        // started.
        if (targetActivity == currentActivity.javaClass) {
            return@listener false
        }

        val context = context
        // The shortcut is tracked before the switch, using the bar's own context.
        ShortcutAnalytics.trackShortcut(context, shortcutId)
        currentActivity.startActivityAndFinishTask(targetActivity)
        return@listener true
    }
}

fun BottomNavigationView.attachProfileBadge() {
    // Assumes the bar's first child is its menu view. When the menu has no profile item, no badge
    // is set up.
    val parentLayout = getChildAt(0) as BottomNavigationMenuView
    val profileTab = parentLayout.findViewById<BottomNavigationItemView?>(R.id.action_profile)
        ?: return

    updateProfileBadge(profileTab, context)
}

fun BottomNavigationView.showNavigationBar() {
    // Requires CoordinatorLayout params with a BottomNavigationBehavior attached, because the !!
    // throws when there is none.
    val params = layoutParams as CoordinatorLayout.LayoutParams
    val behavior = params.behavior as BottomNavigationBehavior<View>?
    behavior!!.show(this)
    setEnabled(true)
}

fun Activity.startActivityAndFinishTask(nextActivity: Class<*>) {
    with(Intent(this, nextActivity)) {
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(this)
    }

    // Zero animations drop the transition for this switch. finishAffinity then finishes this
    // activity and the ones below it in the task that share its affinity.
    overridePendingTransition(0, 0)
    finishAffinity()
}
