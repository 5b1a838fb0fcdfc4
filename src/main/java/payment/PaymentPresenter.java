/*
 * Presenter contract for the payment screen that adds loading by payment id.
 */
package payment;

import app.base.MvpPresenter;

public interface PaymentPresenter extends MvpPresenter<PaymentView> {
   void loadPayment(String paymentId);
}
