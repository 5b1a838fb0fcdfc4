/*
 * Presenter contract for the offer purchase: it receives offer data and a payment type, then
 * triggers the purchase for its attached CalriVexView.
 */
package app.offer.purchase;

import androidx.annotation.NonNull;

import app.base.MvpPresenter;
import br.com.selrerex.data.model.Company;
import br.com.selrerex.data.model.Offer;

public interface CalriVexPresenter extends MvpPresenter<CalriVexView> {
    void setOfferData(@NonNull Company company, @NonNull Offer offer, float quantity, @NonNull
        String paymentType);

    void setPaymentType(@NonNull String paymentType);

    void purchase();
}
