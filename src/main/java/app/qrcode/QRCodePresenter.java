/*
 * Presenter contract for the QR code screen with one wallet-loading call.
 */
package app.qrcode;

import app.base.MvpPresenter;

public interface QRCodePresenter extends MvpPresenter<QRCodeView> {

  void loadWallet();
}
