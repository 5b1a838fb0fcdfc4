/*
 * Checks how Offer prices credit payment when the server sends no credit price.
 */
package br.com.selrerex.data.model

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class OfferTest {

    /** As the server sends it: Gson leaves the formatted-price fields unset. */
    private fun offer(priceCredit: String) = Gson().fromJson("""{"id":1,"product_id":1,"product_name":"Gasolina","original_price":6.19,
        "price":5.899,"price_credit":$priceCredit,"quantity_min":5,"quantity_max":50,"infos":[],"labels":[]}""", Offer::class.java)

    @Test
    fun creditIsPaidAtTheDebitPriceWhenThereIsNoCreditPrice() {
        // A present price_credit is used as is; the delta of 0.0 demands an exact match.
        assertEquals(5.99, offer("5.99").getPricePerPaymentType(Offer.CREDIT), 0.0)
        val debitOnly = offer("null")
        // With price_credit null, credit falls back to the debit price, 5.899.
        assertEquals(5.899, debitOnly.getPricePerPaymentType(Offer.CREDIT), 0.0)
        // and it has no credit price text of its own
        assertTrue(debitOnly.getFormattedPricePerPaymentType(Offer.CREDIT).isNullOrEmpty())
    }
}
