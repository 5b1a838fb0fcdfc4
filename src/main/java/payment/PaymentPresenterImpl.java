/*
 * Presenter that loads one payment from the wallet repository off the main thread and pushes it to
 * the attached view as a QR code, events and company. The loaded payment is cached, so attachView
 * replays it to a newly attached view without another load. A load starts only while a view is
 * attached. Results that arrive after detachView update the cache but reach no view.
 */
package payment;

import app.base.MvpView;

import br.com.selrerex.data.model.Payment;

import app.error.WrapperException;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.data.repo.WalletRepository;

import app.scheduler.SchedulerProvider;

import app.util.RxExtensions;

import timber.log.Timber;

public final class PaymentPresenterImpl implements PaymentPresenter {
   private final CompositeDisposable disposables = new CompositeDisposable();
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
         view.setLoading(false);
      }

   }

   private static final void hideProgressOnError(PaymentPresenterImpl presenter, Throwable error) {
      MvpView view = presenter.view;
      if (view != null) {
         view.setLoading(false);
      }

   }

   private static final void onPaymentLoadFailed(PaymentPresenterImpl presenter, Throwable error) {
      // A WrapperException is shown as a network error; any other error goes to Timber.e first and
      // then to a generic error.
      if (error instanceof WrapperException) {
         MvpView view = presenter.view;
         if (view != null) {
            view.showNoConnectivity();
         }
      } else {
         Timber.e(error);
         MvpView view = presenter.view;
         if (view != null) {
            view.showUnknownError();
         }
      }
   }

   private static final void onPaymentLoaded(PaymentPresenterImpl presenter, Payment payment) {
      presenter.payment = payment;
      presenter.showPayment(payment);
   }

   private final void showPayment(final Payment payment) {
      // Calls run QR code, then events, then company. The QR code is shown only while the payment
      // is awaited, events only when the list is non-null and non-empty, and the company always.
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
      Payment loadedPayment = this.payment;
      if (loadedPayment != null) {
         this.showPayment(loadedPayment);
      }

   }

   @Override
   public void destroy() {
      // clear disposes every tracked subscription but leaves the container usable for later loads.
      this.disposables.clear();
   }

   @Override
   public void detachView() {
      // The cached payment is kept so attachView can show it again.
      this.view = null;
   }

   @Override
   public void loadPayment(final String paymentId) {
      MvpView currentView = this.view;
      // Without an attached view the call does nothing, so no load starts.
      if (currentView != null) {
         currentView.setLoading(true);
         // observeOn with delayError true delivers queued values before an error. doOnError turns
         // loading off just before onPaymentLoadFailed shows the error, and doOnComplete turns it
         // off once the stream completes.
         Disposable disposable = this.walletDataSource.getPayment(paymentId).subscribeOn(this.schedulerProvider.io()).observeOn(this.schedulerProvider.ui(), true)
               .doOnError(error -> hideProgressOnError(this, error))
               .doOnComplete(() -> hideProgress(this))
               .subscribe(loaded -> onPaymentLoaded(this, loaded), error -> onPaymentLoadFailed(this, error));
         // Kept in disposables so that destroy() can end it.
         RxExtensions.addTo(disposable, this.disposables);
      }

   }
}
