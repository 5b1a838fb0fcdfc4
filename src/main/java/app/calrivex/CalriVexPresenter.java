/*
 * Lets the screen give the presenter its offer and chosen quantity, and ask it to start a
 * purchase.
 */
package app.calrivex;

import app.base.MvpPresenter;

import br.com.selrerex.data.model.Company;
import br.com.selrerex.data.model.Offer;

public interface CalriVexPresenter extends MvpPresenter<CalriVexView> {

  void setCompanyOffer(Company company, Offer offer, String paymentType);

  void purchase();

  void setQuantity(float quantity);
}
