/*
 * Tests the purchase summary screen. open signs in, takes the first offer of company 1 (optionally
 * altered) and opens the summary for a quantity paid by debit. summary joins the shown texts,
 * payments reads the user's payments from the test server, and started collects the names of the
 * activities started. Tests cover switching the payment type, paying, server errors, and a retry
 * after a lost answer that reuses the same Idempotency-Key, so only one payment is made.
 */
package br.com.selrerex.ui.offer_purchase_resume

import app.offer.purchase.CalriVexPresenterImpl
import br.com.selrerex.android.R
import br.com.selrerex.data.model.Offer
import br.com.selrerex.data.model.User
import br.com.selrerex.ui.clickSnackbarAction
import br.com.selrerex.ui.setOnline
import br.com.selrerex.ui.snackbarText
import br.com.selrerex.ui.started
import br.com.selrerex.ui.offer_purchase_tutorial.CalriVexTutorialActivity
import br.com.selrerex.ui.wallet.WalletActivity
import com.google.gson.JsonParser
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.robolectric.Robolectric
import testing.AppTest

class CalriVexResumeActivityTest : AppTest() {

    /**
     * Kept from open so the manual request below can send the same auth token.
     */
    private lateinit var user: User

    private fun open(email: String, quantity: Float = 20f, offer: (Offer) -> Offer = { it }): CalriVexResumeActivity {
        user = signIn(email)
        val company = company(email, 1)
        val intent = CalriVexResumeActivity.createIntent(app, offer(company.offers!![0]), company, quantity, Offer.DEBIT)
        return Robolectric.buildActivity(CalriVexResumeActivity::class.java, intent).setup().get()
    }

    private fun payments(email: String) = JsonParser.parseString(server.call(email, "GET", "payments", null)).asJsonArray

    private fun started(a: CalriVexResumeActivity) = a.started().map { it.component!!.className }.toSet()

    private fun summary(a: CalriVexResumeActivity) = with(a.db.resumeContentBinding) {
        listOf(tvOfferName, tvLiters, tvOfferPrice, tvOfferTotal, tvPaymentType).joinToString("|") { it.text }
    }

    @Test
    fun showsTheSummarySwitchesThePaymentTypeAndPays() {
        val a = open("paga@example.com")
        // 20 litres at 5,89 is 117,80. After switching to credit the price is 5,99, giving 119,80.
        assertEquals("Gasolina comum|20 litros|R$ 5,89|R$ 117,80|Débito ou dinheiro", summary(a))
        a.db.resumeContentBinding.frameChange.performClick()
        assertEquals("Gasolina comum|20 litros|R$ 5,99|R$ 119,80|Cartão de crédito", summary(a))

        a.db.finishButton.performClick()
        waitFor { a.isFinishing }
        // After paying, both the wallet and the tutorial screens start, and the summary finishes.
        assertEquals(setOf(WalletActivity::class.java.name, CalriVexTutorialActivity::class.java.name), started(a))
        val payment = payments("paga@example.com").single().asJsonObject
        // The server stored the payment method, quantity and price chosen on screen.
        assertEquals("credit|20.0|5.99", listOf("payment_method", "quantity", "price").joinToString("|") { payment[it].asString })
    }

    @Test
    fun errorsKeepTheRequestIdSoARetryPaysOnce() {
        val email = "erros@example.com"
        // 60 litres is over the limit of 50 litres, and the server's message is shown as is in the
        // snackbar.
        var a = open(email, quantity = 60f)
        a.db.finishButton.performClick()
        waitFor { a.snackbarText() == "A quantidade máxima é 50 litros" }

        // An offer id the server does not know gives the offer-unavailable message.
        a = open(email) { it.copy(id = 999) }
        a.db.finishButton.performClick()
        waitFor { a.snackbarText() == a.getString(R.string.offer_unavailable) }

        // offline; the request is taken to have reached the server although its answer was lost
        app.preferencesDataSource.isSkipTutorial = true
        a = open(email)
        setOnline(false)
        a.db.finishButton.performClick()
        waitFor { a.snackbarText() == a.getString(R.string.no_connectivity) }
        val presenter = a.presenter as CalriVexPresenterImpl
        // The presenter keeps its request id after the failure, so a retry sends the same key.
        val requestId = presenter.requestId!!
        // Sends the payment directly with the held key, as if the lost request had reached the
        // server. The retry then finds that key already used.
        OkHttpClient().newCall(Request.Builder().url(server.url() + "payments")
            .header("Authorization", "Token token=${user.authToken}").header("Idempotency-Key", requestId)
            .post(RequestBody.create(MediaType.parse("application/json"), """{"payment":{"quantity":20,"offer_id":101,"payment_method":"debit"}}""")).build())
            .execute().close()

        setOnline(true)
        a.clickSnackbarAction()
        waitFor { a.isFinishing }
        // Only one payment exists, because the server treated the retry's key as already used.
        assertEquals(1, payments(email).size())
        assertEquals(setOf(WalletActivity::class.java.name), started(a))
        // After success the presenter holds a new request id, so the next purchase is not taken
        // for this one.
        assertNotEquals(requestId, presenter.requestId)
    }
}
