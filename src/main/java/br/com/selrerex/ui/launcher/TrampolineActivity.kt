/*
 * Routes a launch to the next screen without showing any UI of its own. With no stored user it
 * opens WelcomeActivity. Otherwise it opens the screen named by a launcher-shortcut extra, or
 * CompanyListActivity when there is none, then finishes at once with no transition animation.
 */
package br.com.selrerex.ui.launcher

import app.analytics.ScreenName
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.Build
import android.os.Bundle
import app.MainApplication
import br.com.selrerex.ui.company_list.CompanyListActivity
import br.com.selrerex.ui.settings.SettingsActivity
import br.com.selrerex.ui.wallet.WalletActivity
import br.com.selrerex.ui.welcome.WelcomeActivity
import javax.inject.Inject
import app.data.SessionStore

@ScreenName(automatic = false, name = "trampoline")
class TrampolineActivity : Activity() {
    @Inject
    lateinit var preferencesDataSource: SessionStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as MainApplication)
            .appComponent
            .inject(this)
        navigateNext()
    }

    private fun handleShortcut(): Boolean {
        // shortcuts are only available since API 25
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return false
        }
        // If the service is missing or of another type, the result is false and the caller falls
        // back to the company list.
        val shortcutManager = getSystemService(Context.SHORTCUT_SERVICE) as? ShortcutManager ?: return false
        // Extras are checked in this order and the first one present wins; its use is reported to
        // the ShortcutManager before the screen opens.
        if (intent.hasExtra("Shortcut::WALLET")) {
            shortcutManager.reportShortcutUsed("Shortcut::WALLET")
            startActivity(Intent(this, WalletActivity::class.java))
            return true
        }
        if (intent.hasExtra("Shortcut::SHORTCUT_COMPANY_LIST")) {
            shortcutManager.reportShortcutUsed("Shortcut::SHORTCUT_COMPANY_LIST")
            startActivity(Intent(this, CompanyListActivity::class.java))
            return true
        }
        if (intent.hasExtra("Shortcut::SETTINGS")) {
            shortcutManager.reportShortcutUsed("Shortcut::SETTINGS")
            startActivity(Intent(this, SettingsActivity::class.java))
            return true
        }
        return false
    }

    private fun navigateNext() {
        when {
            preferencesDataSource.user == null -> {
                startActivity(Intent(this, WelcomeActivity::class.java))
            }
            // Shortcuts are handled only for a stored user; when handleShortcut returns false the
            // company list opens.
            !handleShortcut() -> {
                startActivity(Intent(this, CompanyListActivity::class.java))
            }
        }
        // Every path finishes this activity, and the zero transition keeps the hand-off free of
        // animation.
        finish()
        overridePendingTransition(0, 0)
    }
}
