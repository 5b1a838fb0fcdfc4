/*
 * Exercises the payment detail screen against the test server from AppTest. Each test signs a user
 * in, makes a purchase through buy, turns the server's JSON into a Payment with Gson and opens
 * PaymentActivity with the intent built by its companion. Loading is asynchronous, so the tests
 * poll the adapter's item count and the row texts with waitFor. They check how the list depends on
 * the payment state set with server.setPaymentState, how pull to refresh and the snackbar retry
 * reload it, and where the header and the menu navigate.
 */
package br.com.selrerex.ui.payment

import android.os.Looper
import android.view.View
import android.widget.ImageView
import br.com.selrerex.android.R
import br.com.selrerex.data.model.Payment
import br.com.selrerex.ui.MapsChooserActivity
import br.com.selrerex.ui.bitmap
import br.com.selrerex.ui.clickSnackbarAction
import br.com.selrerex.ui.decode
import br.com.selrerex.ui.refresh
import br.com.selrerex.ui.rowAt
import br.com.selrerex.ui.rowTexts
import br.com.selrerex.ui.setOnline
import br.com.selrerex.ui.snackbarText
import br.com.selrerex.ui.company_detail.CompanyDetailActivity
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import testing.AppTest

class PaymentActivityTest : AppTest() {

    private fun purchase(email: String): Payment = Gson().fromJson(buy(email), Payment::class.java)

    private fun open(payment: Payment) =
        Robolectric.buildActivity(PaymentActivity::class.java, PaymentActivity.Companion(null).createIntent(app, payment)).setup().get()

    private fun PaymentActivity.list() = binding.recyclerView

    private fun PaymentActivity.rowTexts() = list().rowTexts().flatten()

    /**
     * Null when no QR row is bound, which is how paidPaymentHasNoQrCode tells that the row is
     * absent.
     */
    private fun PaymentActivity.qrImage() = list().findViewById<ImageView?>(R.id.iv_qrcode)

    @Test
    fun showsThePaymentWithItsQrCodeWhileAwaitingPayment() {
        val email = "payment@example.com"
        signIn(email)
        val payment = purchase(email)
        val activity = open(payment)

        // header, QR code, events header, one event
        waitFor { activity.adapter.itemCount == 4 && activity.qrImage()?.bitmap() != null }
        // Decoding the rendered bitmap must give back the payment's qrCodeToken, so the image
        // encodes that token and no other value.
        assertEquals(payment.qrCodeToken, decode(activity.qrImage()!!.bitmap()!!))
        assertTrue(activity.rowTexts().containsAll(listOf("Pague até", "Compra criada")))

        // pull to refresh shows the new event
        server.setPaymentState(payment.id, "paid")
        // The state changed on the server only, so the confirmed event can appear only after this
        // refresh reloads the payment.
        refresh(activity.binding.swipeRefresh)
        waitFor { "Pagamento confirmado" in activity.rowTexts() }

        // directions from the header, company information from the menu
        activity.list().rowAt(0)!!.findViewById<View>(R.id.map_container)!!.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(MapsChooserActivity::class.java.name, chooser.component!!.className)
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_information))
        assertEquals(CompanyDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun paidPaymentHasNoQrCode() {
        val email = "paid@example.com"
        signIn(email)
        val payment = purchase(email)
        server.setPaymentState(payment.id, "paid")
        val activity = open(payment)
        // header, events header, two events
        waitFor { activity.adapter.itemCount == 4 }
        // Idling the main looper runs pending posts first, so a null here is not just a row still
        // waiting to be bound.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, activity.qrImage())
    }

    @Test
    fun failedLoadsOfferRetry() {
        val email = "offline@example.com"
        signIn(email)
        val payment = purchase(email)
        setOnline(false)
        val activity = open(payment)
        waitFor { activity.snackbarText() == app.getString(R.string.no_connectivity) }
        // After the failed load the adapter holds a single item, against the four items a
        // successful load gives.
        assertEquals(1, activity.adapter.itemCount)

        setOnline(true)
        activity.clickSnackbarAction()
        waitFor { "Compra criada" in activity.rowTexts() }

        // a payment the server does not know
        val unknown = open(payment.copy(id = "999"))
        // copy keeps every other field of the real payment, so only the id makes the load fail,
        // and that failure shows unknown_error rather than no_connectivity.
        waitFor { unknown.snackbarText() == app.getString(R.string.unknown_error) }
    }
}
