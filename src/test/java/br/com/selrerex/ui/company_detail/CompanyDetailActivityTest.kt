/*
 * Checks the company detail screen: the toolbar title, the fragment's address, footer, services
 * and opening hours, directions through the maps chooser, and the help menu. It also checks that
 * an empty footer and missing services hide their views.
 */
package br.com.selrerex.ui.company_detail

import android.content.Intent
import android.view.View
import app.ui.company.CompanyDetailFragment
import br.com.selrerex.android.R
import br.com.selrerex.ui.MapsChooserActivity
import br.com.selrerex.ui.shownText
import com.zendesk.sdk.support.SupportActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import testing.AppTest

class CompanyDetailActivityTest : AppTest() {

    private val email = "detalhe@example.com"

    /**
     * Signs in, loads this user's company by id to build the intent, and returns the activity with
     * the fragment it adds under the tag COMPANY_INFO.
     */
    private fun open(id: Long): Pair<CompanyDetailActivity, CompanyDetailFragment> {
        signIn(email)
        val a = Robolectric.buildActivity(CompanyDetailActivity::class.java, CompanyDetailActivity.createIntent(app, company(email, id))).setup().get()
        return a to a.supportFragmentManager.findFragmentByTag("COMPANY_INFO") as CompanyDetailFragment
    }

    @Test
    fun showsTheCompanyWithDirectionsAndHelp() {
        val (a, f) = open(1)
        // The toolbar shows the name in upper case, while the directions below carry it as "Posto
        // Paulista".
        assertEquals("POSTO PAULISTA", a.db.toolbarTitle.text.toString())
        assertEquals("Av. Paulista, 1230 - Bela Vista", f.db.tvAddress.text.toString())
        assertEquals("Preços válidos para pagamento pelo aplicativo.", f.db.tvObs.text.toString())
        assertEquals("Serviços: loja de conveniência, calibragem, troca de óleo", f.db.tvServices.text.toString())
        // Each opening-hours line is joined with "|" by shownText, which skips hidden views.
        assertEquals("Todos os dias|24 horas", shownText(f.db.openingHoursContainer))

        f.db.btnDirections.performClick()
        val maps = shadowOf(a).nextStartedActivity
        assertEquals(MapsChooserActivity::class.java.name, maps.component!!.className)
        // The name travels as the NAME extra of the wrapped directions intent.
        assertEquals("Posto Paulista", maps.getParcelableExtra<Intent>("intent")!!.getStringExtra("NAME"))

        // The help menu item opens the support screen.
        a.onOptionsItemSelected(RoboMenuItem(R.id.action_help))
        assertEquals(SupportActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun hidesAnEmptyFooterAndNoServices() {
        val f = open(5).second
        // For company 5 the footer, the services, their titles and their dividers are all GONE,
        // not just empty.
        listOf(f.db.tvObs, f.db.obsDivider, f.db.tvServicesTitle, f.db.tvServices, f.db.servicesDivider)
            .forEach { assertEquals(View.GONE, it.visibility) }
    }
}
