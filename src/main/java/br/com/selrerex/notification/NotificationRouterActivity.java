/*
 * Reads a NotificationData extra from the launching intent and opens the matching screen. A
 * company notification loads that company and opens its offer list on top of the company list. A
 * payment notification loads that payment and opens the payment screen on top of the wallet.
 * Anything else, including a missing extra, opens the company list alone. Routing runs on every
 * onResume and does nothing until injection has set both repositories; onPause disposes pending
 * loads, and a failed load shows a snackbar whose retry action routes again.
 */
package br.com.selrerex.notification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import app.base.PersistentActivity;
import app.error.WrapperException;
import app.data.repo.CompanyRepository;
import app.data.repo.WalletRepository;
import app.util.RxExtensions;

import br.com.selrerex.android.R;
import br.com.selrerex.data.model.Company;
import br.com.selrerex.data.model.Payment;
import br.com.selrerex.ui.company_list.CompanyListActivity;
import br.com.selrerex.ui.offer_list.OfferListActivity;
import br.com.selrerex.ui.payment.PaymentActivity;
import br.com.selrerex.ui.wallet.WalletActivity;

import com.google.android.material.snackbar.Snackbar;

import notifications.CompanyNotification;
import notifications.NotificationData;
import notifications.PaymentNotification;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Routes to the accurate activity based on the Intent extras
 */
public final class NotificationRouterActivity extends PersistentActivity {
    @Inject
    public WalletRepository walletDataSource;
    @Inject
    public CompanyRepository companyDataSource;
    public ProgressBar progressBar;
    /**
     * Holds the repository subscriptions still in flight; onPause clears it so that results
     * arriving after a pause are dropped.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Returns the injected repository, or throws an uninitialized-property exception if injection
     * has not yet run.
     */
    public final CompanyRepository getCompanyDataSource() {
        CompanyRepository companyRepository = this.companyDataSource;
        if (companyRepository != null) {
            return companyRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("companyDataSource");
        return null;
    }

    public final ProgressBar getProgressBar() {
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            return progressBar;
        }
        Intrinsics.throwUninitializedPropertyAccessException("progress");
        return null;
    }

    public final WalletRepository getWalletDataSource() {
        WalletRepository walletRepository = this.walletDataSource;
        if (walletRepository != null) {
            return walletRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("walletDataSource");
        return null;
    }

    public final void setProgressBar(ProgressBar progressBar) {
        Intrinsics.checkNotNullParameter(progressBar, "<set-?>");
        this.progressBar = progressBar;
    }

    /**
     * Chooses the message by error type: a WrapperException shows the no-connectivity text and any
     * other throwable shows the generic error text. The snackbar is anchored to the progress bar
     * and stays until dismissed. Its try-again action calls routeFromIntent, which restarts the
     * load from the same intent extra.
     */
    private final void showError(Throwable e) {
        Function1<View, Unit> retryListener = view -> {
            routeFromIntent();
            return Unit.INSTANCE;
        };
        Snackbar.make(getProgressBar(), e instanceof WrapperException ? R.string.no_connectivity : R.string.unknown_error, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.try_again, view -> retryListener.invoke(view))
                .show();
    }

    private final void routeCompanyNotification(CompanyNotification notification) {
        // The fetch runs on the io scheduler, and results are observed on the main thread so that
        // starting activities or showing the snackbar happens on the UI thread.
        Disposable subscribe = getCompanyDataSource().getCompany(notification.getCompanyId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Company company) -> {
            Intent intent = new Intent(this, CompanyListActivity.class);
            OfferListActivity.Companion companion = OfferListActivity.Companion;
            // Starting both intents together builds a back stack: the offer list for the loaded
            // company sits on top and Back returns to the company list. finishAffinity then
            // finishes this router and any same-affinity activities below it in the task.
            startActivities(new Intent[]{intent, companion.createIntent(this, company)});
            finishAffinity();
        }, this::showError);
        Intrinsics.checkNotNullExpressionValue(subscribe, "companyDataSource.getCom…        }, ::handleError)");
        // Registering the subscription in disposables lets onPause cancel the load.
        RxExtensions.addTo(subscribe, this.disposables);
    }

    /**
     * Mirrors the company route, opening the payment screen over the wallet screen; errors go to
     * the same retry snackbar.
     */
    private final void routePaymentNotification(PaymentNotification notification) {
        Disposable subscribe = getWalletDataSource().getPayment(notification.getPaymentId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Payment payment) -> {
            Intent intent = new Intent(this, WalletActivity.class);
            PaymentActivity.Companion companion = PaymentActivity.Companion;
            startActivities(new Intent[]{intent, companion.createIntent(this, payment)});
            finishAffinity();
        }, this::showError);
        Intrinsics.checkNotNullExpressionValue(subscribe, "walletDataSource.getPaym…        }, ::handleError)");
        RxExtensions.addTo(subscribe, this.disposables);
    }

    private final void routeFromIntent() {
        // A missing extra gives null, which matches neither notification type and falls through to
        // the default branch.
        NotificationData data = (NotificationData) getIntent().getParcelableExtra("NotificationData::Extra");
        // Injection may not have happened yet
        if (this.walletDataSource != null && this.companyDataSource != null) {
            if (data instanceof CompanyNotification) {
                routeCompanyNotification((CompanyNotification) data);
            } else if (data instanceof PaymentNotification) {
                routePaymentNotification((PaymentNotification) data);
            } else {
                // Data of any other type, or none at all, opens just the company list with no
                // loading step.
                startActivity(new Intent(this, CompanyListActivity.class));
                finishAffinity();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_router);
        View findViewById = findViewById(R.id.progress_bar);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.progress_bar)");
        setProgressBar((ProgressBar) findViewById);
        // Injection runs here, and onCreate finishes before onResume makes the first routing call.
        getActivityComponent().inject(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Disposing here means a load that finishes while paused starts no activities; onResume
        // then routes again from scratch.
        this.disposables.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because routing starts from onResume, every return to the foreground restarts the
        // lookup, including one that was cut off by a pause mid-load.
        routeFromIntent();
    }
}
