package presentation.wallet;

import app.base.MvpPresenter;

/**
 * Presenter for the wallet screen: loads the wallet and further pages of payments, and records the review request.
 */
public interface WalletPresenter extends MvpPresenter<WalletView> {
    void onReviewDeclined();

    void onReviewRequestShown();

    void loadMorePayments();

    void loadWallet();
}
