/*
 * Shows two rows of selectable tiles, one for flag options and one for sort-order options, and
 * reports whether the user applied a change. The presenter supplies each list through
 * setFlagOptions or setOrderOptions, which rebuild that row and record the presenter's current
 * selection. Tapping a tile makes it the only selected tile in its row. The apply and clear
 * buttons stay hidden until the tiles on screen differ from those recorded selections. Applying or
 * clearing goes back through the presenter, whose onOrderChanged callback returns RESULT_OK and
 * closes the screen.
 */
package br.com.selrerex.ui.company_list_order

import app.analytics.ScreenName
import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import app.base.PersistentActivity
import app.databinding.FilterLayoutBinding
import br.com.selrerex.android.R
import br.com.selrerex.data.model.OrderOption
import br.com.selrerex.widget.SquareFrameLayout
import com.google.android.material.snackbar.Snackbar
import androidx.core.content.ContextCompat
import uk.co.chrisjenx.calligraphy.TypefaceUtils
import javax.inject.Inject
import companylistorder.CompanyListOrderPresenter
import companylistorder.CompanyListOrderView
import app.util.ContextUtils
import app.util.ViewUtils
import app.util.children
import app.util.setForegroundCompat

@ScreenName(name = "company_order")
class CompanyListOrderActivity : PersistentActivity(), CompanyListOrderView {
    @Inject
    lateinit var presenter: CompanyListOrderPresenter

    lateinit var db: FilterLayoutBinding

    /**
     * Options last shown in each row, in row order; the child at index N of a container maps to
     * element N here, which onFilterNowClick relies on.
     */
    private var flags = emptyList<OrderOption>()
    private var orders = emptyList<OrderOption>()

    /**
     * Selection as reported by the presenter, not the tile currently highlighted; null means the
     * first option counts as selected.
     */
    private var selectedFlag: OrderOption? = null
    private var selectedOrder: OrderOption? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent.inject(this)
        db = DataBindingUtil.setContentView(this, R.layout.activity_company_order)
        setupToolbar()
        setupListeners()
        // Attaching before the loads lets their callbacks reach this view.
        presenter.attach(this)
        presenter.loadOrders()
        presenter.loadFlags()
        // RESULT_CANCELED stays the result until onOrderChanged replaces it with RESULT_OK, so
        // leaving by back reports no change.
        setResult(Activity.RESULT_CANCELED)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detach()
        // The presenter is always detached, but destroyed only when isSavedState is false.
        if (!isSavedState) {
            presenter.destroy()
        }
    }

    override fun showLoading(loading: Boolean) {
        if (loading) {
            ViewUtils.show(db.loadingContainer)
        } else {
            ViewUtils.hide(db.loadingContainer)
        }
    }

    override fun showError() {
        Snackbar.make(
            db.coordinatorLayout,
            getString(R.string.unknown_error),
            Snackbar.LENGTH_LONG
        )
            .setAction(getString(R.string.try_again)) {
                // Retry reloads both lists, whichever one failed.
                onRetryClicked(it)
            }
            .show()
    }

    override fun onOrderChanged() {
        Toast.makeText(this, R.string.order_changed, Toast.LENGTH_LONG).show()
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun setFlagOptions(flags: List<OrderOption>, selected: OrderOption?) {
        this.flags = flags
        selectedFlag = selected
        populateOptions(db.flagContainer, flags, selected)
        updateFilterButtons()
    }

    override fun setOrderOptions(orders: List<OrderOption>, selected: OrderOption?) {
        this.orders = orders
        selectedOrder = selected
        populateOptions(db.orderContainer, orders, selected)
        updateFilterButtons()
    }

    private fun setupToolbar() {
        setSupportActionBar(db.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    private fun setupListeners() {
        db.filterNowButton.setOnClickListener { onFilterNowClick(it) }
        db.clearFiltersButton.setOnClickListener { onClearFiltersClick(it) }
    }

    private fun onFilterNowClick(view: View) {
        // indexOfFirst gives -1 when no tile in the row is selected.
        val orderIndex = db.orderContainer.children().indexOfFirst { it.isSelected }
        val flagIndex = db.flagContainer.children().indexOfFirst { it.isSelected }
        // the first option of each row, or none in an empty row, is passed as null
        val order = if (orderIndex <= 0) null else orders[orderIndex]
        val flag = if (flagIndex <= 0) null else flags[flagIndex]
        presenter.applyFilters(flag, order)
    }

    private fun onClearFiltersClick(view: View) {
        // Clearing sends null for both, the same values Filter now sends when the first tile of
        // each row is selected.
        presenter.applyFilters(null, null)
    }

    private fun updateFilterButtons() {
        val orderIndex = db.orderContainer.children().indexOfFirst { it.isSelected }
        val flagIndex = db.flagContainer.children().indexOfFirst { it.isSelected }
        // A null selection is the first option, as populateOptions highlights it.
        val existingOrderIndex = orders.indexOf(selectedOrder ?: orders.firstOrNull())
        val existingFlagIndex = flags.indexOf(selectedFlag ?: flags.firstOrNull())
        // Example: with three orders, selectedOrder = orders[2] and the first tile tapped,
        // orderIndex is 0 and existingOrderIndex is 2, so both buttons appear; tapping the third
        // tile again makes them equal and hides them. An empty list, or a selection missing from
        // its list, gives -1 on both sides.
        val willChangeOrder = (
            flagIndex != existingFlagIndex ||
                orderIndex != existingOrderIndex
            )
        ViewUtils.setVisible(db.clearFiltersButton, willChangeOrder)
        ViewUtils.setVisible(db.filterNowButton, willChangeOrder)
    }

    private fun onOptionClicked(view: View) {
        // A tile's parent is the row it was added to in populateOptions, so only that row is
        // cleared and the other row keeps its selection.
        val container = view.parent as ViewGroup
        container.children().forEach { it.isSelected = false }
        view.isSelected = true
        updateFilterButtons()
    }

    private fun onRetryClicked(view: View) {
        presenter.loadOrders()
        presenter.loadFlags()
    }

    private fun populateOptions(layout: LinearLayout, options: List<OrderOption>, selected: OrderOption?) {
        val typeface = TypefaceUtils.load(assets, getString(R.string.typeface_medium))
        val backgroundDrawable = ContextUtils.getThemeDrawable(this, androidx.appcompat.R.attr.selectableItemBackground)
        val iconSpacing = ContextUtils.dpToPx(12, this).toInt()
        val itemMargin = ContextUtils.dpToPx(24, this).toInt()
        val itemMinHeight = ContextUtils.dpToPx(80, this).toInt()
        // Each call rebuilds the row from scratch, so a reload replaces the tiles instead of
        // adding to them.
        layout.removeAllViews()
        // With weightSum equal to the count, and each tile given weight 1 and width 0, the tiles
        // split the row evenly: three options get a third each, before the 24dp end margins.
        layout.weightSum = options.size.toFloat()
        options.forEach { option ->
            val backgroundSelector = ContextCompat.getDrawable(this, R.drawable.order_option_background)
            // The icon and label are looked up by resource name, from the option's key and label.
            val iconDrawable = ContextUtils.getDrawableByName(this, "ic_order_${option.key}")
            val innerLayout = AppCompatTextView(this).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )
                setCompoundDrawablePadding(iconSpacing)
                setTypeface(typeface)
                gravity = Gravity.CENTER
                text = ContextUtils.getStringByName(this@CompanyListOrderActivity, option.label)
                TextViewCompat.setTextAppearance(this, R.style.TextAppearance_AppCompat_Body1_Inverse)
                setCompoundDrawablesRelativeWithIntrinsicBounds(null, iconDrawable, null, null)
                isAllCaps = true
            }
            val itemLayout = SquareFrameLayout(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    marginEnd = itemMargin
                    weight = 1.0f
                }
                minimumHeight = itemMinHeight
                // A null selection highlights the first option; options[0] is only reached inside
                // the loop, so an empty list never indexes it.
                isSelected = (selected ?: options[0]) == option
                background = backgroundSelector
                if (backgroundDrawable != null) {
                    setForegroundCompat(backgroundDrawable)
                }
                setOnClickListener { onOptionClicked(it) }
                addView(innerLayout)
            }
            layout.addView(itemLayout)
        }
    }
}
