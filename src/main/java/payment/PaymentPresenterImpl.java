package payment;

import app.base.MvpView;

import br.com.selrerex.data.model.Payment;

import app.error.WrapperException;

import n8.a_2;
import n8.b_2;

import app.data.repo.WalletRepository;

import scheduler.SchedulerProvider;

import app.util.RxExtensions;

/**
 * Keeps the loaded payment so that a view attached later is refilled without another load.
 */
public final class PaymentPresenterImpl implements PaymentPresenter {
   private final a_2 disposables = new a_2();
   private Payment payment;
   private final SchedulerProvider schedulerProvider;
   private PaymentView view;
   private final WalletRepository walletDataSource;

   public PaymentPresenterImpl(final WalletRepository walletDataSource, final SchedulerProvider schedulerProvider) {
      super();
      this.walletDataSource = walletDataSource;
      this.schedulerProvider = schedulerProvider;
   }

   private static final void hideProgress(PaymentPresenterImpl presenter) {
      MvpView view = presenter.view;
      if (view != null) {
         view.showProgress(false);
      }

   }

   private static final void hideProgressOnError(PaymentPresenterImpl presenter, Throwable error) {
      MvpView view = presenter.view;
      if (view != null) {
         view.showProgress(false);
      }

   }

   private static final void onPaymentLoadFailed(PaymentPresenterImpl presenter, Throwable error) {
      // A WrapperException is shown as a network error; any other error goes to ea.a_2.b first and
      // then to a generic error.
      if (error instanceof WrapperException) {
         MvpView view = presenter.view;
         if (view != null) {
            view.showNetworkError();
         }
      } else {
         ea.a_2.b(error);
         MvpView view = presenter.view;
         if (view != null) {
            view.showError();
         }
      }
   }

   private static final void onPaymentLoaded(PaymentPresenterImpl presenter, Payment payment) {
      presenter.payment = payment;
      presenter.showPayment(payment);
   }

   private final void showPayment(final Payment payment) {
      // The QR code is shown only while awaiting payment, events only when the list is non-empty,
      // and the company whenever a view is attached.
      if (payment.isAwaitingPayment()) {
         PaymentView qrCodeView = this.view;
         if (qrCodeView != null) {
            qrCodeView.showQrCode(payment.getQrCodeToken());
         }
      }

      if (payment.getEvents() != null && !payment.getEvents().isEmpty()) {
         PaymentView eventsView = this.view;
         if (eventsView != null) {
            eventsView.showEvents(payment.getEvents());
         }
      }

      PaymentView companyView = this.view;
      if (companyView != null) {
         companyView.showCompany(payment.getCompany());
      }

   }

   @Override
   public void attachView(final PaymentView view) {
      this.view = view;
      // Replays an already loaded payment so a reattached view is filled without a reload.
      Payment loadedPayment = this.payment;
      if (loadedPayment != null) {
         this.showPayment(loadedPayment);
      }

   }

   @Override
   public void clear() {
      this.disposables.d();
   }

   @Override
   public void detachView() {
      // Results that arrive after detach still store the payment, but every view call is skipped
      // because view is null.
      this.view = null;
   }

   @Override
   public void loadPayment(final String paymentId) {
      // With no view attached, nothing is loaded and the call is silently ignored.
      MvpView currentView = this.view;
      if (currentView != null) {
         currentView.showProgress(true);
         // The load is given the io scheduler and its results the main-thread scheduler; each
         // callback checks view for null itself.
         b_2 disposable = this.walletDataSource.getPayment(paymentId).M(this.schedulerProvider.io()).z(this.schedulerProvider.mainThread(), true)
               .k(error -> hideProgressOnError(this, error))
               .i(() -> hideProgress(this))
               .J(loaded -> onPaymentLoaded(this, loaded), error -> onPaymentLoadFailed(this, error));
         // Kept in disposables so that clear() can end it.
         RxExtensions.addTo(disposable, this.disposables);
      }

   }
}
