/*
 * Drives the offer purchase screen. It holds the chosen company, offer, unit payment price and
 * quantity, and redraws the offer and prices on the attached view whenever these change. purchase
 * first checks the quantity against the offer limits. It then loads the user off the UI thread and
 * routes the result by profile state. If no view is attached when that result arrives, a flag is
 * set, and attachView replays the outcome later. destroy disposes pending loads; detachView does
 * not.
 */
package app.calrivex;

import app.analytics.AnalyticsTracker;
import app.base.MvpView;
import app.data.repo.UserRepository;
import app.error.WrapperException;
import app.scheduler.SchedulerProvider;
import app.util.RxExtensions;

import br.com.selrerex.data.model.Company;
import br.com.selrerex.data.model.Offer;
import br.com.selrerex.data.model.Profile;
import br.com.selrerex.data.model.User;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import logging.Logger;

public final class CalriVexPresenterImpl implements CalriVexPresenter {

  static {
    new Companion(null);
  }

  private final SchedulerProvider schedulerProvider;
  private final AnalyticsTracker analytics;
  private final UserRepository userDataSource;
  private final CompositeDisposable disposables;
  private float quantity;
  private Company company;
  private Offer offer;
  private double paymentPrice;
  private CalriVexView view;
  /**
   * Set when the user's profile proved complete while no view was attached; attachView then shows
   * the selected quantity.
   */
  private boolean pendingProfileComplete;
  /**
   * Set when the profile proved incomplete (or absent) while no view was attached; attachView then
   * shows the profile form. Despite the name, it marks a pending incomplete result.
   */
  private boolean profileCompleteShown;

  public CalriVexPresenterImpl(UserRepository userDataSource,
      SchedulerProvider schedulerProvider, AnalyticsTracker analytics) {
    this.userDataSource = userDataSource;
    this.schedulerProvider = schedulerProvider;
    this.analytics = analytics;
    this.disposables = new CompositeDisposable();
    // -1 marks a quantity that has not been set yet
    this.quantity = -1.0F;
  }

  public final CalriVexView getView() {
    return this.view;
  }

  public final float getQuantity() {
    return this.quantity;
  }

  @Override
  public void setCompanyOffer(Company company, Offer offer, String paymentType) {
    this.company = company;
    this.offer = offer;
    // Per-unit price for the chosen payment type; renderPrices multiplies it by the quantity.
    this.paymentPrice = offer.getPricePerPaymentType(paymentType);
    this.analytics.trackViewPromotion(offer.getProductId(), offer.getProductName(), offer.getPrice());
    this.renderOffer();
    this.renderPrices();
  }

  @Override
  public void setQuantity(float quantity) {
    this.quantity = quantity;
    this.renderPrices();
  }

  @Override
  public void purchase() {
    Offer offer = this.offer;
    if (offer == null) {
      return;
    }

    // Both limits are inclusive. For example, with min 10 and max 100, a quantity of 100 passes
    // and 100.5 is rejected.
    if (this.quantity < offer.getQuantityMin() || this.quantity > offer.getQuantityMax()) {
      CalriVexView view = this.view;
      if (view != null) {
        // Passes max before min, matching the order of the view method's parameters.
        view.showQuantityLimitError(offer.getQuantityMax(), offer.getQuantityMin());
      }

      return;
    }

    CalriVexView view = this.view;
    if (view == null) return;

    view.setLoading(true);
    // The user is fetched on the io scheduler and handled on the ui scheduler. Loading is switched
    // off on error or completion, and the result is then routed to onUserLoaded or onUserError.
    Disposable disposable = this.userDataSource.getUser().subscribeOn(this.schedulerProvider.io()).observeOn(this.schedulerProvider.ui()).doOnError(error -> hideLoadingOnError(view, error))

        .doOnComplete(() -> hideLoadingOnComplete(view))

        .subscribe(user -> onUserLoaded(this, user), error -> onUserError(this, error));
    // Collected so that destroy can cancel a load still in flight. detachView leaves it running,
    // which is why the callbacks check for a null view.
    RxExtensions.addTo(disposable, this.disposables);
  }

  @Override
  public void attachView(CalriVexView view) {
    this.view = view;
    this.renderOffer();
    this.renderPrices();
    // Replays a result that arrived while detached. Each flag is cleared first, so it is shown
    // only once.
    if (this.pendingProfileComplete) {
      this.pendingProfileComplete = false;
      view.showSelectedQuantity(this.quantity);
    }

    if (this.profileCompleteShown) {
      this.profileCompleteShown = false;
      view.showProfileIncomplete();
    }

  }

  @Override
  public void detachView() {
    this.view = null;
  }

  @Override
  public void destroy() {
    this.disposables.clear();
  }

  private void renderOffer() {
    Offer offer = this.offer;
    if (offer != null) {
      CalriVexView view = this.view;
      if (view != null) {
        Company company = this.company;
        if (company != null) {
          // Fall back to a default quantity when none was chosen yet
          if (this.quantity == -1.0F) {
            this.quantity = 40.0F;
          }

          view.showCompany(company);
          view.showOffer(offer, this.quantity);
        }
      }
    }
  }

  private void renderPrices() {
    Offer offer = this.offer;
    if (offer != null) {
      // With a unit payment price of 2.5, a quantity of 40 and an original price of 3, the paid
      // price is 100 and the savings are 40 × 3 − 100 = 20.
      double paidPrice = this.paymentPrice * this.quantity;
      double savings = this.quantity * offer.getOriginalPrice() - paidPrice;
      CalriVexView view = this.view;
      if (view != null) {
        view.showQuantity(getQuantity());
        view.showPrices(paidPrice, savings);
      }
    }
  }

  private static final void hideLoadingOnError(CalriVexView view, Throwable error) {
    view.setLoading(false);
  }

  private static final void hideLoadingOnComplete(CalriVexView view) {
    view.setLoading(false);
  }

  private static final void onUserLoaded(CalriVexPresenterImpl this$0, User it) {
    Profile profile = it.getProfile();
    // A user with no profile is treated the same as one whose profile is incomplete.
    boolean completed = profile != null ? profile.getCompleted() : false;

    CalriVexView v;
    if (completed) {
      v = this$0.view;
      if (v == null) {
        this$0.pendingProfileComplete = true;
        return;
      }

      v = this$0.view;
      if (v != null) {
        v.showSelectedQuantity(this$0.quantity);
      }

    } else {
      v = this$0.view;
      if (v != null) {
        v.showProfileIncomplete();
      } else {
        // attachView reads this flag and shows the profile form then.
        this$0.profileCompleteShown = true;
      }
    }
  }

  private static final void onUserError(CalriVexPresenterImpl this$0, Throwable it) {
    // A WrapperException is shown as a connectivity problem without logging. Any other error is
    // logged and shown as an unknown error.
    if (it instanceof WrapperException) {
      MvpView v = this$0.getView();
      if (v != null) {
        v.showNoConnectivity();
      }
    } else {
      Logger.error(it);

      MvpView v = this$0.getView();
      if (v != null) {
        v.showUnknownError();
      }

    }
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
