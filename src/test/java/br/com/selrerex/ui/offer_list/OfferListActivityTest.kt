/*
 * Checks the offer list of one company. open signs in and starts the screen for a company the test
 * server returns by id. cards reads the bound offer rows, and bought reads the purchase screen
 * that the last click started. Tests cover prices, the debit and credit purchase targets, the
 * detail and help menu items, the banner, and a pull-to-refresh that fails offline and is then
 * retried.
 */
package br.com.selrerex.ui.offer_list

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.OfferItemLayoutBinding
import br.com.selrerex.android.R
import br.com.selrerex.data.model.Company
import br.com.selrerex.data.model.Offer
import br.com.selrerex.ui.company_detail.CompanyDetailActivity
import br.com.selrerex.ui.clickSnackbarAction
import br.com.selrerex.ui.refresh
import br.com.selrerex.ui.rows
import br.com.selrerex.ui.setOnline
import br.com.selrerex.ui.snackbarText
import br.com.selrerex.ui.offer_purchase.CalriVexActivity
import com.zendesk.sdk.support.SupportActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import testing.AppTest

class OfferListActivityTest : AppTest() {

    private val email = "ofertas@example.com"

    private fun open(id: Long): OfferListActivity {
        signIn(email)
        return Robolectric.buildActivity(OfferListActivity::class.java, OfferListActivity.createIntent(app, company(email, id))).setup().get()
    }

    /**
     * Returns an empty list while the list is hidden, so waits never count rows that are not
     * shown. Rows without an offer item binding are dropped.
     */
    private fun cards(a: OfferListActivity) = if (!a.db.recyclerView.isShown) emptyList() else
        a.db.recyclerView.rows().mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? OfferItemLayoutBinding }

    /**
     * Asserts that the purchase screen was started and returns the offer id with the payment type,
     * for example 201 to "credit".
     */
    private fun bought(a: OfferListActivity): Pair<Long, String?> = shadowOf(a).nextStartedActivity.let {
        assertEquals(CalriVexActivity::class.java.name, it.component!!.className)
        it.getParcelableExtra<Offer>("OFFER")!!.id to it.getStringExtra("PAYMENT_TYPE")
    }

    @Test
    fun showsOffersAndBuysByDebitOrCredit() {
        val a = open(2)
        waitFor { cards(a).size == 2 }
        assertEquals(listOf("Gasolina comum", "Etanol"), cards(a).map { it.productNameView.text.toString() })
        // Only digits and commas are kept, so currency signs and spacing in the texts do not
        // affect the comparison.
        assertEquals(listOf("5,69", "5,79"), cards(a)[0].let { listOf(it.priceView, it.priceCreditView) }.map { it.text.toString().filter { c -> c.isDigit() || c == ',' } })
        assertEquals(View.VISIBLE, a.db.tvBanner.visibility)

        // The credit and debit areas of a card each start the purchase with their own payment
        // type.
        cards(a)[0].creditContainer.performClick()
        assertEquals(201L to "credit", bought(a))
        cards(a)[1].debitContainer.performClick()
        assertEquals(202L to "debit", bought(a))

        a.onOptionsItemSelected(RoboMenuItem(R.id.action_detail))
        val detail = shadowOf(a).nextStartedActivity
        assertEquals(CompanyDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(2L, detail.getParcelableExtra<Company>("COMPANY")!!.id)
        a.onOptionsItemSelected(RoboMenuItem(R.id.action_help))
        assertEquals(SupportActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun refreshAndRetryLoadTheCompanyAgain() {
        val a = open(1)
        // Also waits for the first refresh to end, so the refresh observed later is the one
        // started below.
        waitFor { cards(a).size == 3 && !a.db.swipeRefresh.isRefreshing }
        assertEquals(View.GONE, a.db.tvBanner.visibility)

        // offline, a pull to refresh fails; the retry loads again
        setOnline(false)
        refresh(a.db.swipeRefresh)
        waitFor { a.snackbarText() == a.getString(R.string.no_connectivity) && !a.db.swipeRefresh.isRefreshing }
        setOnline(true)
        a.clickSnackbarAction()
        // The retry sets the refresh indicator at once, before loading again.
        assertEquals(true, a.db.swipeRefresh.isRefreshing)
        waitFor { !a.db.swipeRefresh.isRefreshing && cards(a).size == 3 }
    }
}
