/*
 * Extends MvpView with the purchase callbacks: an offer summary with unit price and total, a
 * payment toggle, and unavailable and error-list outcomes.
 */
package app.offer.purchase;

import androidx.annotation.NonNull;

import app.base.MvpView;
import br.com.selrerex.data.model.Offer;

import java.io.IOException;
import java.util.List;

public interface CalriVexView extends MvpView {

    void showUnavailable();

    void showErrors(@NonNull List<String> errors) throws IOException;

    void showOfferSummary(@NonNull Offer offer, float quantity, double unitPrice, double
        total);

    void setPaymentEnabled(boolean enabled);
}
