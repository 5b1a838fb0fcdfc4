/*
 * Loads the wallet from the repository and shows its QR token and security code on an attached
 * view, keeping state across detach and reattach. loadWallet starts a shared stream; subscribe
 * records it in lastObservable and binds it to the current view; attachView redraws the cached
 * wallet and resubscribes to a stream that hasn't finished. View-bound subscriptions end in
 * detachView, the connected source only in destroy.
 */
package app.qrcode;

import br.com.selrerex.data.model.Wallet;

import app.error.WrapperException;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observables.ConnectableObservable;

import app.data.repo.WalletRepository;

import app.scheduler.SchedulerProvider;

import app.util.RxExtensions;

import timber.log.Timber;

public final class WalletQRCodePresenter implements QRCodePresenter {
   private QRCodeView view;
   private Wallet wallet;
   private Observable<Wallet> lastObservable;
   private final WalletRepository walletDataSource;
   private final SchedulerProvider schedulerProvider;
   private final CompositeDisposable subscriptions;
   private final CompositeDisposable refreshSubscriptions;

   /**
    * Does nothing when the wallet has no QR token or no view is attached.
    */
   private final void showWalletQrCode(Wallet wallet) {
      if (wallet.getQrCodeToken() != null) {
         QRCodeView view = this.view;
         if (view != null) {
            view.showQrCode(wallet.getQrCodeToken(), wallet.getSecurityCode());
         }

      }
   }

   /**
    * publish makes the stream hot: nothing runs until connect, so subscribe is called first to
    * catch the first item, and observeOn with true delays an error until items queued for the UI
    * thread are delivered.
    */
   @Override
   public void loadWallet() {
      // One stream feeds two subscriptions. The view-bound one is cleared on detach; the one from
      // connect() lives in refreshSubscriptions, which only destroy clears.
      ConnectableObservable<Wallet> sharedWallet = this.walletDataSource.getWallet()
         .subscribeOn(this.schedulerProvider.io())
         .observeOn(this.schedulerProvider.ui(), true)
         .publish();
      this.subscribe(sharedWallet);
      this.refreshSubscriptions.add(sharedWallet.connect());
   }

   @Override
   public void attachView(QRCodeView view) {
      this.view = view;
      Wallet wallet = this.wallet;
      if (wallet != null) {
         this.showWalletQrCode(wallet);
      }

      Observable<Wallet> lastObservable = this.lastObservable;
      // If this is a published stream that is already connected, the new subscription receives
      // only items emitted from now on.
      if (lastObservable != null) {
         this.subscribe(lastObservable);
      }

   }

   @Override
   public void detachView() {
      this.view = null;
      // clear disposes the view-bound subscriptions but keeps the container usable for the next
      // attach.
      this.subscriptions.clear();
   }

   @Override
   public void destroy() {
      this.refreshSubscriptions.clear();
   }

   public WalletQRCodePresenter(WalletRepository walletDataSource, SchedulerProvider schedulerProvider) {
      this.walletDataSource = walletDataSource;
      this.schedulerProvider = schedulerProvider;
      this.subscriptions = new CompositeDisposable();
      this.refreshSubscriptions = new CompositeDisposable();
   }

   public final QRCodeView getView() {
      return this.view;
   }

   public final void setObservable(Observable<Wallet> observable) {
      this.lastObservable = observable;
   }

   public final void setWallet(Wallet wallet) {
      this.wallet = wallet;
   }

   /**
    * Records the stream first so a later attachView can resubscribe even when no view is attached
    * now. Completion or error hides loading on the view captured here and forgets the stream, so a
    * reattach won't resubscribe to a finished one.
    */
   public final void subscribe(Observable<Wallet> observable) {
      this.lastObservable = observable;
      QRCodeView view = this.view;
      if (view != null) {
         view.setLoading(true);
         Disposable disposable = observable.doOnError(error -> {
               view.setLoading(false);
               this.setObservable(null);
            }).doOnComplete(() -> {
               view.setLoading(false);
               this.setObservable(null);
            }).subscribe(wallet -> {
               // Cached so attachView can redraw it without reloading.
               this.setWallet(wallet);
               this.showWalletQrCode(wallet);
            }, e -> {
               // WrapperException gets its own message. Other errors also go to Timber.e before
               // the generic message.
               if (e instanceof WrapperException) {
                  QRCodeView currentView = this.getView();
                  if (currentView != null) {
                     currentView.showNoConnectivity();
                  }
               } else {
                  Timber.e(e);
                  QRCodeView currentView = this.getView();
                  if (currentView != null) {
                     currentView.showUnknownError();
                  }
               }

            });
         // Added to subscriptions so detachView cancels it.
         RxExtensions.addTo(disposable, this.subscriptions);
      }

   }
}
