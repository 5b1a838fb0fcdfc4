package app.qrcode;

import dagger.MembersInjector;

import app.location.QrCodeManager;

public final class QRCodeDialogFragmentInjector
    implements MembersInjector<QRCodeDialogFragment> {
  /**
   * Writes the field directly, so qrCodeManager must stay non-private.
   */
  public static void injectQrCodeManager(QRCodeDialogFragment instance,
      QrCodeManager qrCodeManager) {
    instance.qrCodeManager = qrCodeManager;
  }
}
