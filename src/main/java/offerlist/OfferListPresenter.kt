/*
 * Contract for loading a company's offers into an OfferListView. Callers that leave out firstLoad
 * get false.
 */
package offerlist

import app.base.MvpPresenter
import br.com.selrerex.data.model.Company

interface OfferListPresenter : MvpPresenter<OfferListView> {

    /**
     * firstLoad is true when the screen opens and false for a refresh or a retry.
     */
    fun loadOffers(company: Company, firstLoad: Boolean = false)
}
