/*
 * Shows a confirm-or-cancel prompt through ConfirmDialogBinding. Confirming opens ProfileActivity
 * for a result, and only a RESULT_OK from it is passed on to this screen's caller before it
 * closes.
 */
package br.com.selrerex.ui.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.analytics.ScreenName
import app.base.BaseActivity
import app.databinding.ConfirmDialogBinding
import br.com.selrerex.android.R
import br.com.selrerex.ui.profile.ProfileActivity

/**
 * Asks the user to complete the profile. RESULT_OK is passed back only when ProfileActivity saved
 * it; dismissing leaves RESULT_CANCELED.
 */
@ScreenName(name = "complete_profile")
class CompleteProfileActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val db: ConfirmDialogBinding = DataBindingUtil.setContentView(this, R.layout.activity_complete_profile)
        db.confirmButton.setOnClickListener {
            startActivityForResult(Intent(this, ProfileActivity::class.java), RC_PROFILE)
        }
        // Finishing without setResult leaves the caller the default RESULT_CANCELED.
        db.cancelButton.setOnClickListener { finish() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other outcome, such as the user backing out of ProfileActivity, keeps this prompt
        // open so the user can confirm again or cancel.
        if (requestCode == RC_PROFILE && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    companion object {
        private const val RC_PROFILE = 412
    }
}
