/*
 * Purchase contract: buy a quantity of a company's offer with a chosen payment type and get the
 * created payment back.
 */
package app.data.repo

import br.com.selrerex.data.model.Company
import br.com.selrerex.data.model.Offer
import br.com.selrerex.data.model.Payment
import io.reactivex.Observable

interface PurchaseRepository {

    /**
     * The same requestId on a retry stands for the same purchase.
     */
    fun purchaseOffer(company: Company, offer: Offer, quantity: Float, requestId: String, paymentType: String): Observable<Payment>
}
