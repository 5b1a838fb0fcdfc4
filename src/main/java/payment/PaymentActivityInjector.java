/*
 * Static setters that place a PaymentPresenter and a QrCodeManager into a PaymentActivity's
 * fields, so each dependency is supplied from outside.
 */
package payment;

import br.com.selrerex.ui.payment.PaymentActivity;

import app.location.QrCodeManager;

public final class PaymentActivityInjector {
  public static void injectPresenter(PaymentActivity paymentActivity,
      PaymentPresenter presenter) {
    paymentActivity.presenter = presenter;
  }

  public static void injectQrCodeManager(PaymentActivity paymentActivity,
      QrCodeManager qrCodeManager) {
    paymentActivity.qrCodeManager = qrCodeManager;
  }
}
