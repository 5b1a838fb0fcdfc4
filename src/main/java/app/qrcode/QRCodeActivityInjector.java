/*
 * Assigns a presenter and QR code manager straight into a QRCodeActivity's fields.
 */
package app.qrcode;

import br.com.selrerex.ui.qrcode.QRCodeActivity;

import app.location.QrCodeManager;

public final class QRCodeActivityInjector {
  public static void injectPresenter(QRCodeActivity instance, QRCodePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectQrCodeManager(QRCodeActivity instance, QrCodeManager qrCodeManager) {
    instance.qrCodeManager = qrCodeManager;
  }
}
