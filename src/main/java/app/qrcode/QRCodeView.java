/*
 * View contract that displays a QR code string with a second code.
 */
package app.qrcode;

import app.base.MvpView;

public interface QRCodeView extends MvpView {

  void showQrCode(String qrCode, String code);
}
