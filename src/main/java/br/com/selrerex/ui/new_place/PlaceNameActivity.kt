/*
 * Lets the user enter a name for a place, then passes the named place with its type on to
 * PlaceMapActivity. The Place and type come from intent extras, the input is prefilled with the
 * place's current name, and an ErrorClearingWatcher is attached to the input layout. An empty name
 * shows an error instead of continuing.
 */
package br.com.selrerex.ui.new_place

import app.analytics.ScreenName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import br.com.selrerex.android.R
import br.com.selrerex.data.model.Place
import br.com.selrerex.data.model.PlaceType
import br.com.selrerex.util.ErrorClearingWatcher
import databinding.PlaceNameBinding
import app.util.ContextUtils
import app.util.PlaceNames
import java.util.Locale

@ScreenName(name = "new_place_name")
class PlaceNameActivity : BaseActivity() {

  private lateinit var place: Place
  private var placeType: String = ""
  private var textWatcher: ErrorClearingWatcher? = null

  private fun submitName(view: View) {
    val placeName = db.nameInput.text.toString()

    // Only a zero-length name is rejected; a name made of a single space passes and is sent on.
    if (placeName.isEmpty()) {
      db.nameLayout.error = getString(R.string.invalid_name)
      textWatcher?.isSuppressed = false
    } else {
      // copy keeps every other field of the place, including its id, and changes only the name.
      val newPlace = this.place.copy(name = placeName)
      val intent = PlaceMapActivity.Launcher.createIntent(this, newPlace, placeType)
      startActivity(intent)
    }
  }

  private fun readIntent() {
    // A missing type returns before PLACE is read; place is lateinit, so setupNameInput would then
    // throw.
    placeType = intent.getStringExtra("PLACE_TYPE") ?: return

    val place = intent.getParcelableExtra<Place>("PLACE") ?: return
    this.place = place
  }

  private fun setupToolbar() {
    val navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back)?.let {
      ContextUtils.tintDrawable(it, ContextCompat.getColor(this, R.color.color_accent))
    } ?: return

    db.titleText.text = PlaceNames.formatPlaceName(this, placeType, null).uppercase(Locale.getDefault())
    db.toolbar.navigationIcon = navigationIcon
    setSupportActionBar(db.toolbar)
    supportActionBar?.setDisplayShowTitleEnabled(false)
  }

  private fun setupNameInput() {
    val textWatcher = ErrorClearingWatcher(db.nameLayout, errorEnabled = true).also {
      this.textWatcher = it
    }
    db.saveButton.setOnClickListener(::submitName)
    db.nameInput.run {
      setText(place.name)
      // The cursor moves to the end of the prefilled name only for a place that already has an id.
      if (place.id != null) setSelection(place.name?.length ?: 0)
      // The watcher is added after setText, so the prefill does not reach it.
      addTextChangedListener(textWatcher)
    }
  }

  lateinit var db: PlaceNameBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    db = DataBindingUtil.setContentView(this, R.layout.activity_place_name)
    // readIntent must run before setupNameInput, which reads place.
    readIntent()
    setupToolbar()
    setupNameInput()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean = when(item.itemId) {
    android.R.id.home -> {
      finish()
      true
    }
    else -> super.onOptionsItemSelected(item)
  }

  companion object Launcher {
    fun createIntent(context: Context, place: Place, @PlaceType placeType: String): Intent {
      val intent = Intent(context, PlaceNameActivity::class.java)

      intent.putExtra("PLACE", place)
      intent.putExtra("PLACE_TYPE", placeType)

      return intent
    }
  }
}
