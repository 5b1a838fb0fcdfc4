/*
 * Callbacks the offer list presenter drives: showing or hiding offers, toggling the banner and
 * reporting the loaded company.
 */
package offerlist

import app.base.MvpView
import br.com.selrerex.data.model.Company
import br.com.selrerex.data.model.Offer

interface OfferListView : MvpView {

    fun showOffers(offers: List<Offer>)

    fun hideOffers()

    fun showBanner(show: Boolean)

    fun onCompanyLoaded(company: Company)
}
