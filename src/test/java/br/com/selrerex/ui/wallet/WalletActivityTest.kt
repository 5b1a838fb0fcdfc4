/*
 * Checks WalletActivity's payment list against the test server: paging, opening a payment, showing
 * its station in a map chooser, the QR code action, the empty state's buy button and the review
 * prompt. Payments are made by buy() before the activity opens. rows() counts adapter items and
 * row(position) fetches the view through rowAt. reviewDialog() is whatever dialog Robolectric saw
 * last, or null.
 */
package br.com.selrerex.ui.wallet

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import br.com.selrerex.android.R
import br.com.selrerex.data.model.Payment
import br.com.selrerex.ui.MapsChooserActivity
import br.com.selrerex.ui.deviceOnPaulista
import br.com.selrerex.ui.rowAt
import br.com.selrerex.ui.company_list.CompanyListActivity
import br.com.selrerex.ui.payment.PaymentActivity
import br.com.selrerex.ui.qrcode.QRCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import testing.AppTest
import java.util.Date
import java.util.concurrent.TimeUnit

class WalletActivityTest : AppTest() {

    private fun open() = Robolectric.buildActivity(WalletActivity::class.java).setup().get()

    private fun WalletActivity.rows() = db.recyclerView.adapter!!.itemCount

    private fun WalletActivity.row(position: Int) = db.recyclerView.rowAt(position)!!

    private fun reviewDialog() = ShadowDialog.getLatestDialog() as AlertDialog?

    @Test
    fun pagesPaymentsAndOpensThem() {
        val email = "wallet@example.com"
        signIn(email)
        // 25 purchases: the first page holds 20, the second brings the last 5, and the newest,
        // ids.last(), is row 0.
        val ids = (1..25).map { buy(email)["id"].asString }
        val fix = deviceOnPaulista(app)
        val activity = open()
        waitFor { fix(); activity.rows() == 20 }
        // each row shows how far its station is from the device: 222 m north and 245 m east
        val distance = { (activity.row(0).findViewById<ViewGroup>(R.id.map_container)!!.getChildAt(0) as Button).text.toString() }
        // √(222² + 245²) = √109309 ≈ 330.6 m, which the row shows as 330m.
        waitFor { fix(); distance() == "330m" }
        assertEquals(View.GONE, activity.db.scrollView.visibility)
        assertTrue(activity.db.toolbar.menu.findItem(R.id.action_qrcode).isVisible)

        // scrolling near the end loads the second page, which is the last
        activity.row(19)
        waitFor { activity.rows() == 25 }

        activity.row(0).performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(PaymentActivity::class.java.name, detail.component!!.className)
        assertEquals(ids.last(), detail.getParcelableExtra<Payment>("PAYMENT")!!.id)

        activity.row(0).findViewById<View>(R.id.map_container)!!.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(MapsChooserActivity::class.java.name, chooser.component!!.className)
        // The map intent travels in the chooser's "intent" extra as a geo:0,0 query whose latitude
        // starts -23., as the latitudes of stations near Paulista do.
        assertTrue(chooser.getParcelableExtra<Intent>("intent")!!.data.toString().startsWith("geo:0,0?q=-23."))

        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_qrcode))
        assertEquals(QRCodeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun emptyWalletOffersToBuy() {
        signIn("empty-wallet@example.com")
        val activity = open()
        waitFor { activity.db.scrollView.visibility == View.VISIBLE }
        assertEquals(0, activity.rows())
        activity.db.buyButtonBinding.buyButton.performClick()
        assertEquals(CompanyListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun asksForReviewEvery90DaysWhenTheServerWantsIt() {
        val email = "review@example.com"
        signIn(email)
        // One payment, unspent until setPaymentState below, so the wallet holds one row
        // throughout.
        val id = buy(email)["id"].asString
        val session = app.preferencesDataSource

        // no spent payment yet: the server does not ask (this wallet is now cached)
        open().also { waitFor { it.rows() == 1 } }
        assertNull(reviewDialog())

        // the server's wallet now asks, and the last prompt was 91 days ago: it shows, stored as shown now
        server.setPaymentState(id, "spent")
        // 91 days back is one day past the 90-day gap.
        session.lastReviewRequestShown = Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(91))
        open()
        waitFor { reviewDialog() != null }
        // Showing the prompt stores the current time, checked here to within a minute.
        assertTrue(System.currentTimeMillis() - session.lastReviewRequestShown.time < 60_000)
        // The dialog is dismissed so the third open can be judged: a new prompt would be showing,
        // while the old one is not.
        reviewDialog()!!.dismiss()

        // shown less than 90 days ago: not again
        open().also { waitFor { it.rows() == 1 } }
        // reviewDialog() still returns the dismissed dialog, so "not showing" means no new one was
        // made.
        assertFalse(reviewDialog()!!.isShowing)
    }
}
