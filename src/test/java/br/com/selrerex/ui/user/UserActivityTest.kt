/*
 * Drives UserActivity against the test server through its data binding. start() builds the
 * activity and waits for the loading container to go away, header and content read the two bound
 * sections, and hasSave() asks the options menu whether Save is offered. Server state is set
 * first, through signIn or server.setProfile. Every answer arrives on the main looper, so each
 * step after an action waits with waitFor before asserting.
 */
package br.com.selrerex.ui.user

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.feature.media.VipDialogFragment
import br.com.selrerex.android.R
import br.com.selrerex.ui.clickSnackbarAction
import br.com.selrerex.ui.setOnline
import br.com.selrerex.ui.snackbarText
import br.com.selrerex.ui.views
import br.com.selrerex.ui.profile.ProfileActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.theartofdev.edmodo.cropper.CropImageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import testing.AppTest
import java.io.File

class UserActivityTest : AppTest() {

    /**
     * Set by start(); header and content read through it, so they only work after start().
     */
    private lateinit var activity: UserActivity

    private fun start() {
        activity = Robolectric.buildActivity(UserActivity::class.java).setup().get()
        waitFor { activity.db.loadingContainer.visibility == View.GONE }
    }

    private val header get() = activity.db.userHeaderBinding
    private val content get() = activity.db.userContentBinding
    /**
     * A new RoboMenu is built on each call, so the answer reflects the activity's current state
     * rather than a menu built earlier.
     */
    private fun hasSave(): Boolean {
        val menu = RoboMenu(activity)
        activity.onCreateOptionsMenu(menu)
        return menu.findItem(R.id.action_save) != null
    }

    @Test
    fun incompleteProfileShowsEmptyStateUntilCompleted() {
        signIn("davi@example.com", completeProfile = false)
        start()
        assertEquals(View.VISIBLE, activity.db.emptyUserBinding.root.visibility)
        assertEquals(View.GONE, activity.db.scrollView.visibility)
        // There is no Save while the profile is incomplete; it appears once the completed profile
        // has loaded, as the end of this test checks.
        assertTrue(!hasSave())

        activity.db.emptyUserBinding.completeButton.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ProfileActivity::class.java.name, request.intent.component!!.className)
        // The OK result carries no data, so the name shown afterwards can only come from this
        // server-side profile.
        server.setProfile("davi@example.com", "Davi Rocha", "52998224725", "11987654321")
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        waitFor { activity.db.scrollView.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.db.emptyUserBinding.root.visibility)
        assertEquals("Davi Rocha", header.inputName.editText!!.text.toString())
        assertTrue(hasSave())
    }

    @Test
    fun editAndSaveWithValidation() {
        signIn("maria@example.com")
        start()
        // The header is in upper case and the inputs are masked: 11987654321 shows as (11)
        // 98765-4321 and CPF 52998224725 as 529.982.247-25.
        assertEquals("MARIA SILVA", header.tvName.text.toString())
        assertEquals("MARIA@EXAMPLE.COM", header.tvEmail.text.toString())
        assertEquals("(11) 98765-4321", content.cellPhoneInput.editText!!.text.toString())
        assertEquals("529.982.247-25", content.cpfInput.editText!!.text.toString())
        assertEquals(View.GONE, header.tvVip.visibility)

        // Three invalid values are entered at once, so one save must flag all three fields. The
        // phone has nine digits, where the ten-digit 1133334444 below passes. The CPF differs from
        // the accepted 52998224725 only in its last two digits.
        header.inputName.editText!!.setText("Ma ")
        content.cellPhoneInput.editText!!.setText("113333444")
        content.cpfInput.editText!!.setText("52998224700")
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_save))
        assertEquals(app.getString(R.string.invalid_name), header.inputName.error)
        assertEquals(app.getString(R.string.invalid_cellphone), content.cellPhoneInput.error)
        assertEquals(app.getString(R.string.invalid_cpf), content.cpfInput.error)

        header.inputName.editText!!.setText("Bia")
        content.cellPhoneInput.editText!!.setText("1133334444")
        content.cpfInput.editText!!.setText("11144477735")
        // The name error is cleared by the text change itself, before any new save.
        assertNull(header.inputName.error)
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_save))
        waitFor { activity.snackbarText() != null }
        assertEquals(app.getString(R.string.profile_updated), activity.snackbarText())
        assertEquals("BIA", header.tvName.text.toString())
        // Reading the user back from the server shows that the save sent the raw digits rather
        // than the masked text, and the name as typed.
        val saved = server.call("maria@example.com", "GET", "user", null)
        assertTrue(saved, saved.contains("\"name\":\"Bia\"") && saved.contains("\"cpf\":\"11144477735\"") && saved.contains("\"phone\":\"1133334444\""))
        activity.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun photoFromGalleryIsCroppedAndUploaded() {
        signIn("foto@example.com")
        start()
        // The permission is granted up front, so choosing the gallery goes straight to the picker;
        // the permission request itself is the next test.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val gallery = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "gallery"; name = "Gallery" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), gallery)

        header.ivEditPhoto.performClick()
        waitFor { ShadowDialog.getLatestDialog() is BottomSheetDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_gallery)!!.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)

        val image = File(app.cacheDir, "picked.png")
        // A real 40×40 PNG is written to the cache dir, so CropImageActivity has a decodable
        // source.
        image.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CropImageActivity::class.java.name, crop.intent.component!!.className)
        val cropper = Robolectric.buildActivity(CropImageActivity::class.java, crop.intent).setup().get()
        // The first Button is the cropper's confirm button; its result code and data are then
        // passed to UserActivity by hand with receiveResult.
        views(cropper.window.decorView).first { it is Button }.performClick()
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)

        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_save))
        waitFor { activity.snackbarText() != null }
        assertEquals(app.getString(R.string.profile_updated), activity.snackbarText())
        // The uploaded photo appears as a /photos/ path in the user the server returns.
        assertTrue(server.call("foto@example.com", "GET", "user", null).contains("/photos/"))
    }

    @Test
    fun deniedOrInterruptedGalleryPermissionShowsTheRationale() {
        signIn("sem.foto@example.com")
        start()
        header.ivEditPhoto.performClick()
        waitFor { ShadowDialog.getLatestDialog() is BottomSheetDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_gallery)!!.performClick()
        // With no grant, picking the gallery asks for READ_EXTERNAL_STORAGE alone.
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(app.getString(R.string.read_es_permissions_rationale),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        // An interrupted request delivers no results: it counts as denied.
        val shown = ShadowDialog.getShownDialogs().size
        // The results are delivered to the picker fragment itself with empty arrays, as a request
        // cut short arrives; one more shown dialog means the rationale came up again.
        activity.supportFragmentManager.findFragmentByTag("MEDIA_PICKER")!!.onRequestPermissionsResult(321, emptyArray(), IntArray(0))
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun corporateUserSeesVipDialog() {
        signIn("frota@frota.example.com")
        start()
        assertEquals(View.VISIBLE, header.tvVip.visibility)
        header.tvVip.performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("VIP") is VipDialogFragment }
    }

    @Test
    fun offlineRetryReloadsOrResubmits() {
        signIn("sem.rede@example.com")
        // The app is offline before start(), so the first load fails and shows the no-connectivity
        // snackbar.
        setOnline(false)
        start()
        waitFor { activity.snackbarText() != null }
        assertEquals(app.getString(R.string.no_connectivity), activity.snackbarText())
        activity.clickSnackbarAction()
        assertEquals(View.VISIBLE, activity.db.loadingContainer.visibility)
        waitFor { activity.db.loadingContainer.visibility == View.GONE }

        // After a failed save, retry sends the form again (and so validates it again).
        header.inputName.editText!!.setText("Rosa Dias")
        content.cellPhoneInput.editText!!.setText("11987654321")
        content.cpfInput.editText!!.setText("52998224725")
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_save))
        // Still offline, so the save fails too and leaves a snackbar whose action is the retry.
        waitFor { activity.db.loadingContainer.visibility == View.GONE && activity.snackbarText() != null }
        header.inputName.editText!!.setText("")
        activity.clickSnackbarAction()
        assertEquals(app.getString(R.string.invalid_name), header.inputName.error)
    }

}
