/*
 * Sets a QRCodeDialogFragment's QR code manager field directly.
 */
package app.qrcode;

import app.location.QrCodeManager;

public final class QRCodeDialogFragmentInjector {
  public static void injectQrCodeManager(QRCodeDialogFragment instance,
      QrCodeManager qrCodeManager) {
    instance.qrCodeManager = qrCodeManager;
  }
}
