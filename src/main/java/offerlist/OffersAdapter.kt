/*
 * Keeps one Epoxy model per offer, each bound through data binding to list_item_company_offer.
 * addAll appends a model for every offer and clear removes them all. saveState and restoreState
 * hand the Bundle to Epoxy's own view-state saving and restoring.
 */
package offerlist

import android.os.Bundle
import app.databinding.OfferItemLayoutBinding
import app.widgets.BindingHolder
import app.widgets.BindingModel
import br.com.selrerex.android.R
import br.com.selrerex.data.model.Offer
import com.airbnb.epoxy.EpoxyAdapter

/**
 * Offer cards of one company. A click on the debit or credit part of a card passes the offer with
 * that payment type.
 */
class OffersAdapter(private val onClick: (Offer, String) -> Unit) : EpoxyAdapter() {

    init {
        enableDiffing()
    }

    fun clear() = removeAllModels()

    fun addAll(offers: List<Offer>) = addModels(offers.map { OfferModel(it, onClick) })

    fun saveState(outState: Bundle) = onSaveInstanceState(outState)

    fun restoreState(inState: Bundle) = onRestoreInstanceState(inState)

    /**
     * The model holds the offer and the click callback together, so every card reports its own
     * offer.
     */
    private class OfferModel(offer: Offer, private val onClick: (Offer, String) -> Unit) :
        BindingModel<Offer, OfferItemLayoutBinding>(offer) {

        // 2 is the offer variable of list_item_company_offer.
        override fun variableId() = 2

        override fun getDefaultLayout() = R.layout.list_item_company_offer

        override fun bind(holder: BindingHolder<OfferItemLayoutBinding>) {
            super.bind(holder)
            // If a holder has no binding yet, no listeners are set.
            val binding = holder.binding ?: return
            // The listeners are set again on every bind, so a recycled card always calls back with
            // the offer of the model now bound to it.
            binding.debitContainer.setOnClickListener { onClick(model, Offer.DEBIT) }
            binding.creditContainer.setOnClickListener { onClick(model, Offer.CREDIT) }
        }
    }
}
