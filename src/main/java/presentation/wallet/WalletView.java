package presentation.wallet;

import app.base.MvpView;

import br.com.selrerex.data.model.Payment;

import java.util.List;

/**
 * Operations the wallet presenter drives: payments, paging, empty state, QR code action, review request, errors.
 */
public interface WalletView extends MvpView {
    void showEmptyState();

    void clearPayments();

    void setHasMorePayments(boolean hasMore);

    void showPayments(List<Payment> items);

    void hideQrCodeAction();

    void requestReview();

    void showQrCodeAction();
}
