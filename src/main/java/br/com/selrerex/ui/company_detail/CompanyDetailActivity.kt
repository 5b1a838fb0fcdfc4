/*
 * Shows details for one Company passed in the "COMPANY" extra, which createIntent sets. onCreate
 * reads that extra, logs a view event, binds the layout, adds CompanyDetailFragment and sets up
 * the toolbar. The view event and the fragment are added only on a fresh start; after recreation
 * the fragment manager restores the fragment, so adding it again would stack a second copy. The
 * menu offers up navigation, which finishes after the shared transition, and a help action that
 * opens support.
 */
package br.com.selrerex.ui.company_detail

import app.analytics.AnalyticsTracker
import app.analytics.ScreenName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import app.base.PersistentActivity
import br.com.selrerex.android.R
import br.com.selrerex.data.model.Company
import br.com.selrerex.util.SwipeRefreshOffsetListener
import app.ui.company.CompanyDetailFragment
import databinding.CompanyDetailBinding
import java.util.Locale
import javax.inject.Inject
import androidx.core.content.ContextCompat
import app.util.ContextUtils
import app.widgets.SupportLauncher

@ScreenName(name = "company_detail")
class CompanyDetailActivity : PersistentActivity() {

  /**
   * Set in onCreate from the intent; reading it before then throws.
   */
  lateinit var company: Company
  lateinit var db: CompanyDetailBinding
  @Inject lateinit var analytics: AnalyticsTracker
  private var offsetListener: SwipeRefreshOffsetListener? = null
  private val helpAction = SupportLauncher(this)

  companion object {

    fun createIntent(context: Context, company: Company): Intent {
      val intent = Intent(context, CompanyDetailActivity::class.java)
      intent.putExtra("COMPANY", company)
      return intent
    }
  }

  private fun showCompanyInfoFragment() {
    val fragment = CompanyDetailFragment()
    fragment.setCompanyArguments(company)
    supportFragmentManager.beginTransaction()
        .add(R.id.fragment_container, fragment, "COMPANY_INFO")
        .commit()
  }

  private fun setupToolbar() {
    // If the back arrow drawable cannot be loaded, the whole toolbar setup is skipped, title
    // included.
    val upArrow = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back)
        ?.let { ContextUtils.tintDrawable(it, ContextCompat.getColor(this, R.color.color_accent)) } ?: return
    setSupportActionBar(db.toolbar)
    supportActionBar?.run {
      setDisplayShowTitleEnabled(false)
      setDisplayHomeAsUpEnabled(true)
      setDisplayShowHomeEnabled(true)
    }
    // Upper-cased with the device locale, so "Acme" shows as "ACME".
    db.toolbarTitle.text = company.name.uppercase(Locale.getDefault())
    db.toolbar.navigationIcon = upArrow
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    activityComponent.inject(this)

    // Without the extra the activity closes at once; an extra that cannot be read as a Company
    // only ends onCreate early.
    if (!intent.hasExtra("COMPANY")) {
      finish()
      return
    }

    val company = intent.getParcelableExtra<Company>("COMPANY") ?: return
    this.company = company

    if (savedInstanceState == null) {
      analytics.trackViewItem("companies", this.company.id, this.company.name)
    }
    // Binding must come before setupToolbar, which reads toolbar views from db.
    db = DataBindingUtil.setContentView(this, R.layout.activity_company_detail)

    if (savedInstanceState == null) {
      showCompanyInfoFragment()
    }

    setupToolbar()
  }

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    menuInflater.inflate(R.menu.company_detail_menu, menu)
    return super.onCreateOptionsMenu(menu)
  }

  override fun onDestroy() {
    super.onDestroy()
    // db is touched only when a listener is set, so an onCreate that returned before binding does
    // not reach it here.
    offsetListener?.let { listener -> db.appBarLayout.removeOnOffsetChangedListener(listener) }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      supportFinishAfterTransition()
      return true
    }

    // Help does not return true itself, so the result comes from the base class.
    if (item.itemId == R.id.action_help) {
      helpAction.showSupport()
    }
    return super.onOptionsItemSelected(item)
  }
}
