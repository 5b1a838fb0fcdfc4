package presentation.wallet;

import app.base.MvpPresenter;

/**
 * Presenter for the wallet screen: loads payments and follows lifecycle events.
 */
public interface WalletPresenter extends MvpPresenter<WalletView> {
    void loadPayments();

    void onStart();

    void onStop();

    void onDestroy();
}
