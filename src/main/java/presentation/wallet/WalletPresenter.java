package presentation.wallet;

import app.base.MvpPresenter;

/**
 * Presenter for the wallet screen: loads payments and follows lifecycle events.
 */
public interface WalletPresenter extends MvpPresenter<WalletView> {
    void onReviewRequestCanceled();

    void onReviewRequestShown();

    void loadMorePayments();

    void loadWallet();
}
