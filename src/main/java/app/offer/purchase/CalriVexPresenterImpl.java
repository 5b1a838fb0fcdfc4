/*
 * Drives an offer purchase. setOfferData and setPaymentType feed the summary on the attached view,
 * and purchase sends the order through the repository on the io scheduler, with results handled on
 * the ui scheduler. A request id is created lazily and kept until a purchase succeeds, so retries
 * reuse it. The view can come and go, so callbacks look it up again and skip the UI when it is
 * absent.
 */
package app.offer.purchase;

import app.analytics.AnalyticsTracker;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.base.MvpView;
import app.data.SessionStore;
import app.data.repo.PurchaseRepository;
import app.error.EmptyResultException;
import app.error.ErrorListException;
import app.error.WrapperException;
import logging.Logger;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import app.scheduler.SchedulerProvider;
import app.util.RxExtensions;
import br.com.selrerex.data.model.Company;
import br.com.selrerex.data.model.Offer;

import java.util.UUID;

public final class CalriVexPresenterImpl implements CalriVexPresenter {

    private final PurchaseRepository offerDataSource;
    private final SchedulerProvider schedulerProvider;
    private final SessionStore preferencesDataSource;
    private final AnalyticsTracker analytics;

    /**
     * Holds every purchase subscription so that destroy can cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private Company company;
    private Offer offer;

    @Nullable
    private CalriVexView view;
    @Nullable
    private String requestId;

    /**
     * Set after a successful purchase; attachView uses it to restore the payment-enabled state on
     * a view that attaches later.
     */
    private boolean purchased;

    private String paymentType = "debit";
    /**
     * -1 marks the quantity as unset; updateSummary replaces it with 30, so an unset quantity at a
     * unit price of 2.5 shows a total of 75.0.
     */
    private float quantity = -1;

    public CalriVexPresenterImpl(PurchaseRepository offerDataSource, SchedulerProvider
        schedulerProvider, SessionStore preferencesDataSource, AnalyticsTracker analytics) {
        this.offerDataSource = offerDataSource;
        this.schedulerProvider = schedulerProvider;
        this.preferencesDataSource = preferencesDataSource;
        this.analytics = analytics;
    }

    private void updateSummary() {
        if (offer == null || view == null) {
            return;
        }
        if (quantity == -1) {
            quantity = 30;
        }
        double unitPrice = offer.getPricePerPaymentType(paymentType);
        view.showOfferSummary(offer, quantity, unitPrice, quantity * unitPrice);
    }

    @Override
    public void setPaymentType(@NonNull String paymentType) {
        this.paymentType = paymentType;
        updateSummary();
    }

    @Override
    public void attachView(@NonNull CalriVexView view) {
        this.view = view;
        updateSummary();
        if (purchased) {
            view.setPaymentEnabled(!preferencesDataSource.isSkipTutorial());
        }
    }

    @Nullable
    public final String getRequestId() {
        // Kept until a purchase succeeds and clears it, so a retry after a failure sends the same
        // id again.
        if (requestId == null) {
            requestId = UUID.randomUUID().toString();
        }
        return requestId;
    }

    @Nullable
    public final CalriVexView getView() {
        return view;
    }

    @Override
    public void purchase() {
        if (company == null) {
            return;
        }

        if (offer == null) {
            return;
        }

        // Captured once so the loading indicator is cleared on this view even if a different view
        // attaches while the request runs.
        final CalriVexView it = view;
        if (it == null) {
            return;
        }

        it.setLoading(true);

        PurchaseRepository offerDataSource = this.offerDataSource;
        float quantity = this.quantity;
        String requestId = getRequestId();

        if (requestId == null) {
            return;
        }

        Disposable subscribe = offerDataSource.purchaseOffer(company, offer, quantity,
            requestId, paymentType)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnError(throwable -> {
                it.setLoading(false);
            })
            .doOnComplete(() -> {
                it.setLoading(false);
            })
            .subscribe(ignored -> {
                    // Clearing the id makes the next purchase a new request.
                    this.requestId = null;
                    purchased = true;

                    trackPurchase();

                    // The view is looked up again because it may have been detached or replaced
                    // while the request ran.
                    CalriVexView view = getView();
                    if (view != null) {
                        view.setPaymentEnabled(!preferencesDataSource.isSkipTutorial());
                    }
                }, throwable -> {
                    // Errors map by type: wrapped ones to no connectivity, error lists to their
                    // messages, empty results to unavailable, and anything else is logged and
                    // shown as unknown.
                    if (throwable instanceof WrapperException) {
                        MvpView view = getView();
                        if (view != null) {
                            view.showNoConnectivity();
                        }
                    } else if (throwable instanceof ErrorListException) {
                        CalriVexView view = getView();
                        if (view != null) {
                            view.showErrors(((ErrorListException) throwable).getErrors());
                        }
                    } else if (throwable instanceof EmptyResultException) {
                        CalriVexView view = getView();
                        if (view != null) {
                            view.showUnavailable();
                        }
                    } else {
                        Logger.error(throwable);
                        MvpView view = getView();
                        if (view != null) {
                            view.showUnknownError();
                        }
                    }
                }
            );

        RxExtensions.addTo(subscribe, disposables);
    }

    private void trackPurchase() {
        if (this.offer == null) {
            return;
        }
        float quantity = this.quantity;
        // Uses the current payment type's unit price, so 30 units at 2.5 give 75.0; the quantity
        // is truncated to a long for the tracker.
        double amount = quantity * offer.getPricePerPaymentType(paymentType);
        analytics.trackPurchase(offer.getProductId(),
            offer.getProductName(),
            (long) quantity,
            amount,
            paymentType
        );
    }

    @Override
    public void detachView() {
        // Pending requests keep running; their callbacks find no view and skip the UI, except for
        // loading on the view captured in purchase.
        this.view = null;
    }

    @Override
    public void setOfferData(@NonNull Company company, @NonNull Offer offer, float quantity, @NonNull String paymentType) {
        this.company = company;
        this.offer = offer;
        this.quantity = quantity;
        this.paymentType = paymentType;
        this.updateSummary();
    }

    @Override
    public void destroy() {
        disposables.dispose();
    }
}
