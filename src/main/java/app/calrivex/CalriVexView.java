/*
 * Everything the purchase screen must be able to display: offer, company, quantity, prices, limit
 * error and profile prompt.
 */
package app.calrivex;

import app.base.MvpView;

import br.com.selrerex.data.model.Company;
import br.com.selrerex.data.model.Offer;

public interface CalriVexView extends MvpView {

  void showQuantity(float value);

  void showSelectedQuantity(float value);

  /**
   * Receives the total to pay for the current quantity and the difference from the original price.
   */
  void showPrices(double paidPrice, double savings);

  void showProfileIncomplete();

  void showOffer(Offer offer, float quantity);

  void showCompany(Company company);

  void showQuantityLimitError(float quantityMax, float quantityMin);
}
