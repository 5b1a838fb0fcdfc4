/*
 * Displays one company's details: its address, an optional footer note, an optional HTML list of
 * extra services, its opening hours and a directions button. The Company arrives as a Parcelable
 * in the arguments set by setCompanyArguments and is read in onCreate. onViewCreated then writes
 * it into the data-bound layout inflated in onCreateView. Sections whose text is missing are
 * hidden together with their dividers. Opening hours are built in code as one horizontal row of
 * two text views per entry.
 */
package app.ui.company

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.CompanyInfoBinding
import app.util.ContextUtils
import app.util.ViewUtils
import br.com.selrerex.android.R
import br.com.selrerex.data.model.Company
import br.com.selrerex.data.model.OpeningHour
import androidx.core.text.HtmlCompat
import uk.co.chrisjenx.calligraphy.TypefaceUtils

class CompanyDetailFragment : Fragment() {

    companion object {
        private const val COMPANY_KEY = "COMPANY"
    }

    lateinit var company: Company
    lateinit var db: CompanyInfoBinding

    /**
     * Rebuilds the list from scratch, and clearing first keeps a repeated bind from stacking
     * duplicate rows. Each OpeningHour becomes one row, in list order, and an empty list leaves
     * the container empty.
     */
    private fun populateOpeningHours(openingHours: List<OpeningHour>) {
        val container = db.openingHoursContainer
        container.removeAllViews()

        openingHours
                .map { createHourRow(it) }
                .forEach { container.addView(it) }
    }


    private fun bindCompany() {
        val company = company
        db.tvAddress.text = company.shortAddress

        // A null companyInfo, a null footer and an empty footer are treated alike and hide the
        // note with its divider. A footer of only spaces is still shown, unlike the services check
        // below, which uses isNullOrBlank.
        var footer = company.companyInfo?.footerMessage

        if (footer.isNullOrEmpty()) {
            ViewUtils.hide(db.tvObs)
            ViewUtils.hide(db.obsDivider)
        } else {
            db.tvObs.text = company.companyInfo?.footerMessage
        }

        if (company.moreServices.isNullOrBlank()) {
            ViewUtils.hide(db.tvServicesTitle)
            ViewUtils.hide(db.tvServices)
            ViewUtils.hide(db.servicesDivider)
        } else {
            // moreServices holds HTML markup, which legacy mode converts into styled text for the
            // TextView.
            val moreServices = HtmlCompat.fromHtml(company.moreServices, HtmlCompat.FROM_HTML_MODE_LEGACY)
            db.tvServices.text = moreServices
        }

        // A null list is bound as empty, so the container is still cleared.
        populateOpeningHours(company.openingHours ?: listOf())
    }

    private fun createTextView(text: String?) : TextView {
        // Prefers the host activity as context and falls back to the fragment's context; if both
        // are null, the call fails here.
        val ctx = (activity ?: context)!!

        val textView = TextView(ctx)
        TextViewCompat.setTextAppearance(textView, androidx.appcompat.R.style.TextAppearance_AppCompat_Subhead)
        textView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        // The typeface is set after the text appearance, so the font named by typeface_regular,
        // loaded from assets, replaces whatever the appearance applies.
        textView.typeface = TypefaceUtils.load(resources.assets, getString(R.string.typeface_regular))
        textView.gravity = Gravity.CENTER_VERTICAL


        textView.text = text



        return textView
    }

    private fun createHourRow(openingHour: OpeningHour) : View {
        val ctx = (activity ?: context)!!

        val tvDays = createTextView( openingHour.days)
        // Width 0 with weight 1 makes the days text take all the width the interval text leaves,
        // so the intervals sit at the end of each row.
        val tvDaysLayoutParams = tvDays.layoutParams as LinearLayout.LayoutParams
        tvDaysLayoutParams.weight = 1f
        tvDaysLayoutParams.width = 0

        val tvTimeInterval = createTextView(openingHour.timeInterval)

        val layout = LinearLayout(ctx)
        layout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layout.orientation = LinearLayout.HORIZONTAL
        layout.addView(tvDays)
        layout.addView(tvTimeInterval)


        return layout
    }

    private fun openMap(view: View) {
        // Nothing happens when the fragment is not attached to an activity.
        val ctx = activity ?: return
        val company = company

        ContextUtils.openMapsDirections(ctx, company.latitude, company.longitude, company.name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments or a COMPANY parcelable, company stays unset. setCompanyArguments must
        // therefore be called before the fragment is created for bindCompany to work.
        val args = arguments ?: return

        company = args.getParcelable(COMPANY_KEY) ?: return
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        db = DataBindingUtil.inflate(inflater, R.layout.fragment_company_detail, container, false)

        return db.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This runs only after the binding exists, since bindCompany writes to its views.
        bindCompany()

        db.btnDirections.setOnClickListener { openMap(it) }
    }

    /**
     * Stores company in a new Bundle under COMPANY_KEY. It has to be called before the fragment is
     * attached, and the value reaches the company property only in onCreate.
     */
    fun setCompanyArguments(company: Company) {
        val arguments = Bundle()
        arguments.putParcelable(COMPANY_KEY, company)
        this.arguments = arguments
    }
}
