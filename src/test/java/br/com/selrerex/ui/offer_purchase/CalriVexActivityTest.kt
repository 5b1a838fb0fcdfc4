/*
 * Tests the quantity screen for buying an offer. intent signs in, fetches company 1 from the test
 * server and builds the screen's intent for its first offer with a payment type. The screen shows
 * the price and limits, changes the quantity with plus, minus and typed digits, checks it against
 * the limits on finish and then starts the summary screen with the chosen quantity. Further tests
 * check that an incomplete profile is sent to the profile form first, and that a profile answer
 * arriving during recreation reaches the new screen.
 */
package br.com.selrerex.ui.offer_purchase

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import br.com.selrerex.android.R
import br.com.selrerex.ui.shownText
import br.com.selrerex.ui.offer_purchase_resume.CalriVexResumeActivity
import br.com.selrerex.ui.user.CompleteProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTest

class CalriVexActivityTest : AppTest() {

    /**
     * A var because intent switches to another address for a user without a complete profile.
     */
    private var email = "compra@example.com"

    private fun intent(type: String, completeProfile: Boolean = true): Intent {
        if (!completeProfile) email = "sem-perfil@example.com"
        signIn(email, completeProfile)
        val company = company(email, 1)
        return CalriVexActivity.createIntent(app, company.offers!![0], company, type)
    }

    /**
     * Returns null when nothing was started. Otherwise it asserts the summary screen and reads
     * QUANTITY, which is -1 when absent.
     */
    private fun resumeQuantity(a: Activity): Float? = shadowOf(a).nextStartedActivity?.let {
        assertEquals(CalriVexResumeActivity::class.java.name, it.component!!.className)
        it.getFloatExtra("QUANTITY", -1f)
    }

    @Test
    fun choosesAQuantityWithinTheLimitsAndContinues() {
        val a = Robolectric.buildActivity(CalriVexActivity::class.java, intent("debit")).setup().get()
        val content = a.db.calriVexBinding
        assertEquals("Débito ou dinheiro|R$ 5,89|40,000|Máximo de 50 litros por pessoa", shownText(content.root))
        // 40 litres at 5,89 gives 235,60.
        assertEquals("40 litros|R$ 235,60|R$ 12,00", listOf(a.db.quantityText, a.db.offerTotalText, a.db.saveTotalText).joinToString("|") { it.text })

        content.plusButton.performClick()
        // Plus adds one litre: 41 × 5,89 = 241,49.
        assertEquals("41 litros|R$ 241,49", "${a.db.quantityText.text}|${a.db.offerTotalText.text}")
        content.minusButton.performClick()
        assertEquals("40 litros", a.db.quantityText.text.toString())
        // typed digits shift in from the right
        content.etFuelQuantity.setText("4000")
        // Three decimal places are kept, so "4000" reads as 4,000, which is 4 litres.
        assertEquals("4,000", content.etFuelQuantity.text.toString())
        assertEquals("4 litros", a.db.quantityText.text.toString())

        a.db.finishButton.performClick()
        // 4 litres is refused, and the message is built from 50 and 5. One more litre, making 5,
        // then passes.
        assertEquals(a.getString(R.string.max_of_liters, 50f, 5f), content.inputLayout.error.toString())
        content.plusButton.performClick()
        assertNull(content.inputLayout.error)
        a.db.finishButton.performClick()
        waitFor { a.db.loadingContainer.visibility == View.GONE }
        // The summary receives the accepted quantity of 5 litres.
        assertEquals(5f, resumeQuantity(a))
    }

    @Test
    fun incompleteProfileIsCompletedFirst() {
        val a = Robolectric.buildActivity(CalriVexActivity::class.java, intent("credit", completeProfile = false)).setup().get()
        assertEquals("Cartão de crédito|R$ 5,99", shownText(a.db.calriVexBinding.root).split("|").take(2).joinToString("|"))
        a.db.finishButton.performClick()
        // Waited for because the profile check runs asynchronously before the form opens.
        waitFor { shadowOf(a).peekNextStartedActivityForResult() != null }
        val form = shadowOf(a).nextStartedActivityForResult
        assertEquals(CompleteProfileActivity::class.java.name, form.intent.component!!.className)

        // The test server gets a full profile before the form reports RESULT_OK. The screen then
        // goes on to the summary with its starting 40 litres.
        server.setProfile(email, "Maria Silva", "52998224725", "11987654321")
        shadowOf(a).receiveResult(form.intent, Activity.RESULT_OK, null)
        waitFor { a.db.loadingContainer.visibility == View.GONE }
        assertEquals(40f, resumeQuantity(a))
    }

    @Test
    fun aProfileAnswerWaitsForTheRecreatedView() {
        val i = intent("debit")
        val c = Robolectric.buildActivity(CalriVexActivity::class.java, i).setup()
        // the profile answer arrives while the screen is being recreated; the new screen goes on
        c.get().presenter.setQuantity(50f)
        c.get().db.finishButton.performClick()
        val state = Bundle()
        // The activity is torn down with its state saved while the request runs. The answer
        // arrives with no view attached, so nothing is started.
        c.pause().stop().saveInstanceState(state).destroy()
        waitFor { c.get().db.loadingContainer.visibility == View.GONE }
        assertNull(shadowOf(app).nextStartedActivity)
        // Built from the saved state, the new screen receives the held answer and starts the
        // summary with 50 litres.
        val again = Robolectric.buildActivity(CalriVexActivity::class.java, i).setup(state)
        assertEquals(50f, resumeQuantity(again.get()))
        // A further recreation does not start the summary again, so the answer is delivered only
        // once.
        again.recreate()
        assertNull(shadowOf(again.get()).nextStartedActivity)
    }
}
