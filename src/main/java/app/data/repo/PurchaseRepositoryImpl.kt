/*
 * Creates a payment from the offer id, quantity and payment type, sends requestId as the
 * Idempotency-Key header and unwraps the created payment. HTTP errors from the request are then
 * turned into app errors.
 */
package app.data.repo

import api.AppApi
import app.error.EmptyResultException
import app.error.ErrorListException
import app.util.ErrorMapper
import app.util.mapHttpError
import app.util.named
import app.util.replaceOnStatus
import br.com.selrerex.data.model.Company
import br.com.selrerex.data.model.Offer
import br.com.selrerex.data.model.Payment
import br.com.selrerex.data.remote.model.CreatePaymentRequest
import br.com.selrerex.data.remote.model.PaymentRequest
import com.google.gson.Gson
import io.reactivex.Observable

class PurchaseRepositoryImpl(private val api: AppApi,
                             private val gson: Gson) : PurchaseRepository {

    // Validation errors (422) become one list of messages; 404 means the offer is no longer
    // available.
    override fun purchaseOffer(company: Company, offer: Offer, quantity: Float, requestId: String, paymentType: String): Observable<Payment> {
        return api.createPayment(requestId, CreatePaymentRequest(PaymentRequest(quantity, offer.id, paymentType)))
            .map { response -> response.payment }
            .named("purchaseOffer")
            .mapHttpError(422) {
                // Field names are dropped and all messages are joined into one list, so quantity →
                // [a] and offer → [b, c] give a, b, c.
                ErrorListException(ErrorMapper.mapErrors(it, gson).values.flatten())
            }
            .replaceOnStatus(404, EmptyResultException.INSTANCE)
    }
}
