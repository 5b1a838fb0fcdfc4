/*
 * Shows the signed-in user's profile and lets them edit the name, phone and CPF and change the
 * photo, while an injected presenter does the loading, saving and uploading and calls back through
 * the UserView methods. onCreate injects, binds the layout, sets up the toolbar and fields,
 * attaches the presenter, asks it for the user and reattaches any photo picker fragment that was
 * restored. The presenter then picks either the empty state, whose button opens ProfileActivity
 * with request code 412, or the editable form. The empty, saveEnabled and editing flags decide
 * which menu is shown and what a retry does. The saved flag survives recreation and turns the
 * activity result into RESULT_OK on exit.
 */
package br.com.selrerex.ui.user

import app.analytics.ScreenName
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import app.base.PersistentActivity
import br.com.selrerex.android.R
import br.com.selrerex.data.model.User
import br.com.selrerex.ui.profile.ProfileActivity
import br.com.selrerex.util.ErrorClearingWatcher
import com.google.android.material.snackbar.Snackbar
import androidx.core.content.ContextCompat
import app.databinding.UserScreenBaseBinding
import app.feature.media.PhotoPickerFragment
import app.feature.media.ProfileUpdateRequest
import app.feature.media.UserPresenterContract
import app.feature.media.UserView
import app.feature.media.VipDialogFragment
import java.io.IOException
import java.util.Locale
import javax.inject.Inject
import app.util.ContextUtils
import app.util.InputFieldUtils
import app.util.ViewUtils

@ScreenName(name = "profile")
class UserActivity : PersistentActivity(), UserView {
    /**
     * Filled by activityComponent.inject in onCreate, so it must not be used before that call.
     */
    @Inject
    lateinit var presenter: UserPresenterContract

    /**
     * Assigned by setContentView in onCreate before the presenter is attached, so every view
     * callback can read through it.
     */
    lateinit var db: UserScreenBaseBinding

    private var snackbar: Snackbar? = null

    /**
     * Cleared while a photo upload runs; onCreateOptionsMenu reads it to enable or disable the
     * save item.
     */
    private var saveEnabled = true

    /**
     * True while the incomplete-profile state is shown; it selects the menu that has no save item.
     */
    private var empty = false

    /**
     * Set by submitForm and cleared on a successful save; retrySave uses it to choose between
     * resubmitting the form and reloading the user.
     */
    private var editing = false

    /**
     * Kept in the instance state under "SAVED" so a save made before recreation still makes
     * finishWithResult return RESULT_OK.
     */
    private var saved = false

    /**
     * These three watchers are created in bindInputWatchers; each error callback sets the matching
     * watcher's isSuppressed back to false after it sets the error.
     */
    private var phoneWatcher: ErrorClearingWatcher? = null

    private var nameWatcher: ErrorClearingWatcher? = null

    private var cpfWatcher: ErrorClearingWatcher? = null

    /**
     * A null value makes loadAvatar show the placeholder drawable instead of loading an image.
     */
    private var avatarUrl: String? = null

    override fun showPhotoUrl(avatarUrl: String?) {
        this.avatarUrl = avatarUrl
        loadAvatar()
    }

    override fun setPhotoLoading(loading: Boolean) {
        // invalidateOptionsMenu makes onCreateOptionsMenu run again, which applies the new
        // saveEnabled value to the save item.
        saveEnabled = !loading
        invalidateOptionsMenu()
    }

    override fun showSaveSuccess() {
        // The header title is refreshed from the text the user typed, not from a reloaded user.
        val name = db.userHeaderBinding.inputName.editText?.text.toString()
        db.userHeaderBinding.tvName.text = name.uppercase(Locale.getDefault())
        editing = false
        Snackbar.make(db.coordinatorLayout, getString(R.string.profile_updated), Snackbar.LENGTH_LONG).show()
        // From here on, leaving the activity reports RESULT_OK to the caller.
        saved = true
    }

    override fun setLoading(loading: Boolean) {
        if (loading) {
            ViewUtils.show(db.loadingContainer)
        } else {
            ViewUtils.hide(db.loadingContainer)
        }
    }

    override fun showUnknownError() {
        // The retry action goes through retrySave, so it repeats whichever request failed.
        Snackbar.make(db.coordinatorLayout, getString(R.string.unknown_error), Snackbar.LENGTH_LONG)
            .setAction(getString(R.string.try_again), this::retrySave)
            .show()
    }

    private fun applyHeight(height: Int) {
        // Only the layout params are changed. The background image and scrim are resized to the
        // header's measured height.
        db.userHeaderBinding.ivBackgroundAvatar.layoutParams.height = height
        db.userHeaderBinding.scrim.layoutParams.height = height
    }

    private fun handleMediaUri(uri: Uri) {
        // A Uri with no path is ignored, and the presenter is not called.
        presenter.updatePhoto(uri.path ?: return)
    }

    @Throws(IOException::class)
    override fun showErrors(validationMessages: List<String>) {
        // All messages are joined into one dialog, one per line. The dialog cannot be cancelled,
        // so it closes only through its OK button.
        AlertDialog.Builder(this)
            .setPositiveButton(R.string.ok, null)
            .setCancelable(false)
            .setTitle(R.string.user_update_validation_title)
            .setMessage(validationMessages.joinToString(separator = "\n"))
            .show()
    }

    override fun showCompletedProfile(user: User) {
        ViewUtils.hide(db.emptyUserBinding.root)
        ViewUtils.show(db.scrollView)
        empty = false
        // This brings back the up navigation that showIncompleteProfile hid, then rebuilds the
        // menu as the edit menu.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        invalidateOptionsMenu()
        fillContactFields(user)
        fillProfileFields(user)
    }

    private fun retrySave(view: View) {
        if (editing) {
            submitForm()
        } else {
            // Reloads with false, while the first load in onCreate passes true.
            presenter.getUser(false)
        }
    }

    override fun showInvalidName(validationMessage: String?) {
        // A null message falls back to the default invalid-name string.
        db.userHeaderBinding.inputName.error =
                validationMessage ?: getString(R.string.invalid_name)
        nameWatcher?.isSuppressed = false
    }

    override fun showInvalidCpf(validationMessage: String?) {
        db.userContentBinding.cpfInput.error =
                validationMessage ?: getString(R.string.invalid_cpf)
        cpfWatcher?.isSuppressed = false
    }

    override fun showIncompleteProfile(user: User) {
        ViewUtils.show(db.emptyUserBinding.root)
        ViewUtils.hide(db.scrollView)
        empty = true
        // While the profile is incomplete, the toolbar offers no up navigation.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(false)
        invalidateOptionsMenu()
    }

    override fun showInvalidPhone(validationMessage: String?) {
        db.userContentBinding.cellPhoneInput.error =
                validationMessage ?: getString(R.string.invalid_cellphone)
        phoneWatcher?.isSuppressed = false
    }

    override fun showNoConnectivity() {
        // The snackbar stays until it is dismissed. It is kept in a field so submitForm can
        // dismiss it before the next attempt.
        snackbar =
                Snackbar.make(db.coordinatorLayout, getString(R.string.no_connectivity), Snackbar.LENGTH_INDEFINITE)
                    .setAction(getString(R.string.try_again), this::retrySave)
        snackbar?.show()
    }

    override fun finish() {
        // The result has to be set before super.finish, and passing 0, 0 turns off the exit
        // animation.
        finishWithResult()
        overridePendingTransition(0, 0)
        super.finish()
    }

    // By default re-attaches to a picker the fragment manager has restored
    private fun bindMediaPicker(
        mediaPicker: PhotoPickerFragment? =
                supportFragmentManager.findFragmentByTag("MEDIA_PICKER") as? PhotoPickerFragment
    ) {
        // Null when no picker with the "MEDIA_PICKER" tag exists, for example on a fresh start.
        if (mediaPicker == null) {
            return
        }

        // Routes the picked image's Uri to handleMediaUri, which sends its path to the presenter.
        mediaPicker.setResultListener(this@UserActivity::handleMediaUri)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 412 is the request code used when the complete button opens ProfileActivity. After a
        // successful completion the user is loaded again.
        if (requestCode == 412 && resultCode == Activity.RESULT_OK) {
            presenter.getUser(false)
        }
    }

    override fun onBackPressed() {
        // Takes the same result and transition path as finish.
        finishWithResult()
        overridePendingTransition(0, 0)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run first: the presenter used below only exists after injection.
        activityComponent.inject(this)
        saved = savedInstanceState?.getBoolean("SAVED") ?: false
        db = DataBindingUtil.setContentView(this, R.layout.activity_user)
        setupToolbar()
        setupViews()
        presenter.attachView(this)
        presenter.getUser(true)
        bindMediaPicker()
        // Makes cancel the default result. finishWithResult raises it to RESULT_OK if saved is
        // true.
        setResult(Activity.RESULT_CANCELED)
    }

    /**
     * empty is set by showIncompleteProfile. The empty-state menu has no save item, so saveEnabled
     * applies only to the edit menu.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (empty) {
            menuInflater.inflate(R.menu.user_menu_empty, menu)
        } else {
            menuInflater.inflate(R.menu.user_menu_edit, menu)
            menu?.findItem(R.id.action_save)?.setEnabled(saveEnabled)
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view is always detached, but the presenter is destroyed only when the base class's
        // isSavedState is false.
        presenter.detachView()

        if (!isSavedState) {
            presenter.destroy()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == R.id.action_save) {
            submitForm()
            return true
        }

        if (id == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the same key that onCreate reads back.
        outState.putBoolean("SAVED", saved)
    }

    private fun pickMedia(v: View) {
        // The picker is added under the same tag that bindMediaPicker looks up after recreation.
        // commit() runs asynchronously, so the listener is bound to this instance directly rather
        // than through findFragmentByTag.
        val photoPicker = PhotoPickerFragment()
        supportFragmentManager
            .beginTransaction()
            .add(photoPicker, "MEDIA_PICKER")
            .commit()
        bindMediaPicker(photoPicker)
    }

    /**
     * Must run before setupEmailAndPhoto, which attaches nameWatcher and would otherwise find it
     * still null.
     */
    private fun bindInputWatchers() {
        phoneWatcher = ErrorClearingWatcher(db.userContentBinding.cellPhoneInput)
        nameWatcher = ErrorClearingWatcher(db.userHeaderBinding.inputName)
        cpfWatcher = ErrorClearingWatcher(db.userContentBinding.cpfInput)
        val cpfEditText = db.userContentBinding.cpfInput.editText
        cpfEditText?.let {
            it.addTextChangedListener(cpfWatcher)
            InputFieldUtils.applyCpfMask(it)
        }
        val phoneEditText = db.userContentBinding.cellPhoneInput.editText
        phoneEditText?.addTextChangedListener(phoneWatcher)
        phoneEditText?.let {
            InputFieldUtils.applyPhoneMask(it)
            // Pressing the keyboard's Done key in the phone field submits the form. Returning true
            // consumes the event, and any other action falls through.
            it.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitForm()
                    true
                } else {
                    false
                }
            }
        }
    }

    private fun finishWithResult() {
        // Only raises the result to RESULT_OK. Otherwise the RESULT_CANCELED set in onCreate
        // stays.
        if (saved) {
            setResult(Activity.RESULT_OK)
        }
    }

    private fun adjustAvatarHeight() {
        // The callback waits for the pre-draw pass because the header has no measured height
        // before layout.
        ContextUtils.doOnPreDraw(this, db.userHeaderBinding.headerLayout) {
            applyHeight(db.userHeaderBinding.headerLayout.height)
        }
    }

    private fun fillContactFields(user: User) {
        val phoneEditText = db.userContentBinding.cellPhoneInput.editText
        phoneEditText?.setText(user.profile?.phone?.let { InputFieldUtils.formatPhone(it) })
        // Moves the cursor to the end of the formatted text.
        phoneEditText?.setSelection(phoneEditText.text.length)
        val cpfEditText = db.userContentBinding.cpfInput.editText
        cpfEditText?.setText(user.profile?.cpf?.let { InputFieldUtils.formatCpf(it) })
        cpfEditText?.setSelection(cpfEditText.text.length)
    }

    private fun fillProfileFields(user: User) {
        val inputName = db.userHeaderBinding.inputName
        var editText = inputName.editText
        editText?.setText(user.profile?.name)
        // If the name is null, the cursor is placed at 0.
        editText?.setSelection(user.profile?.name?.length ?: 0)
        db.userHeaderBinding.tvName.text = user.profile?.name?.uppercase(Locale.getDefault())
        db.userHeaderBinding.tvEmail.text = user.email.uppercase(Locale.getDefault())
        val vipDrawable = db.userHeaderBinding.tvVip.background
        db.userHeaderBinding.tvVip.background =
                ContextUtils.tintDrawable(vipDrawable, ContextCompat.getColor(this, R.color.vip))
        // The VIP badge is shown only when corporate is true, so a null profile or a null flag
        // hides it.
        ViewUtils.setVisible(db.userHeaderBinding.tvVip, user.profile?.corporate ?: false)
        db.userHeaderBinding.tvVip.setOnClickListener { showVipDialog() }
    }

    private fun submitForm() {
        // Phone and CPF are trimmed and passed through stripNonDigits before being sent, which
        // undoes the input masks applied in bindInputWatchers.
        val phone =
                InputFieldUtils.stripNonDigits(
                    db.userContentBinding.cellPhoneInput.editText?.text.toString().trim()
                )
        val cpf =
                InputFieldUtils.stripNonDigits(db.userContentBinding.cpfInput.editText?.text.toString().trim())
        val name =
                db.userHeaderBinding.inputName.editText?.text.toString()
                    .trim()
        // Dismisses any earlier connectivity snackbar. Marking editing makes a later retry
        // resubmit this form.
        snackbar?.dismiss()
        editing = true
        presenter.saveProfile(ProfileUpdateRequest(name, phone, cpf))
    }

    private fun setupToolbar() {
        setSupportActionBar(db.toolbar)
        supportActionBar?.let {
            it.setDisplayShowTitleEnabled(false)
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }
    }

    private fun setupViews() {
        bindInputWatchers()
        setupEmailAndPhoto()
        db.emptyUserBinding.completeButton.setOnClickListener {
            // Uses the same request code that onActivityResult checks.
            startActivityForResult(Intent(this, ProfileActivity::class.java), 412)
        }
        // Order matters here: the watchers exist before the name field uses nameWatcher, and the
        // avatar is drawn after the header is set up.
        adjustAvatarHeight()
        showEditableName()
        loadAvatar()
    }

    private fun setupEmailAndPhoto() {
        db.userHeaderBinding.inputName.editText?.addTextChangedListener(nameWatcher)
        ViewUtils.show(db.userHeaderBinding.tvEmail)
        db.userHeaderBinding.ivEditPhoto.setOnClickListener(this::pickMedia)
    }

    private fun showEditableName() {
        db.userHeaderBinding.inputName.isEnabled = true
        ViewUtils.invisible(db.userHeaderBinding.tvName)
        ViewUtils.show(db.userHeaderBinding.inputName)
        ViewUtils.show(db.userHeaderBinding.ivEditPhoto)
    }

    private fun loadAvatar() {
        adjustAvatarHeight()
        ViewUtils.show(db.userHeaderBinding.avatarContainer)
        // The background image and scrim are always hidden here. Only the small avatar is shown.
        ViewUtils.hide(db.userHeaderBinding.ivBackgroundAvatar)
        ViewUtils.hide(db.userHeaderBinding.scrim)
        val photoUri = avatarUrl
        if (photoUri == null) {
            db.userHeaderBinding.ivAvatar.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_profile_placeholder))
            db.userHeaderBinding.ivBackgroundAvatar.setImageBitmap(null)
        } else {
            // Loading waits until just before the background view draws. The placeholder given to
            // ViewUtils.loadImage is R.drawable.ic_profile_placeholder.
            ContextUtils.doOnPreDraw(this, db.userHeaderBinding.ivBackgroundAvatar) {
                ViewUtils.loadImage(db.userHeaderBinding.ivAvatar, photoUri, R.drawable.ic_profile_placeholder)
            }
        }
    }

    private fun showVipDialog() {
        val vipDialog = VipDialogFragment()
        // Shown under the tag "VIP" in the activity's fragment manager.
        vipDialog.show(supportFragmentManager, "VIP")
    }

    companion object
}
