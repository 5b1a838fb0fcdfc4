package presentation.wallet;

import app.base.MvpView;

import br.com.selrerex.data.model.Payment;

import java.util.List;

/**
 * Operations the wallet presenter drives: progress, refresh state, payments, empty state, errors.
 */
public interface WalletView extends MvpView {
    void showProgress();

    void hideProgress();

    void setRefreshing(boolean refreshing);

    void showPayments(List<Payment> items);

    void showEmptyState();

    void hideEmptyState();

    void showLoadError();
}
