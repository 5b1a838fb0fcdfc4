package app.qrcode;

import br.com.selrerex.data.model.Wallet;

import app.error.WrapperException;

import n8.a_2;
import n8.b_2;

import app.data.repo.WalletRepository;

import scheduler.SchedulerProvider;

import app.util.RxExtensions;

/**
 * Keeps the last wallet and any unfinished stream across detach and attach. A reattached view gets
 * the cached code and resumes loading.
 */
public final class WalletQRCodePresenter implements QRCodePresenter {
   private QRCodeView view;
   private Wallet wallet;
   private j8.h_2<Wallet> lastObservable;
   private final WalletRepository walletDataSource;
   private final SchedulerProvider schedulerProvider;
   private final a_2 subscriptions;
   private final a_2 refreshSubscriptions;

   private final void showWalletQrCode(Wallet wallet) {
      // A wallet without a QR code token shows nothing.
      if (wallet.getQrCodeToken() != null) {
         QRCodeView view = this.view;
         if (view != null) {
            view.showQrCode(wallet.getQrCodeToken(), wallet.getSecurityCode());
         }

      }
   }

   @Override
   public void loadWallet() {
      // One stream feeds two subscriptions. The view-bound one is cleared on detach; the one from
      // Q() lives in refreshSubscriptions, which only cancelRefresh clears.
      a9.a_2<Wallet> sharedWallet = this.walletDataSource.getWallet2()
         .M(this.schedulerProvider.io())
         .z(this.schedulerProvider.ui(), true)
         .D();
      this.subscribe(sharedWallet);
      this.refreshSubscriptions.c(sharedWallet.Q());
   }

   @Override
   public void attach(QRCodeView view) {
      this.view = view;
      Wallet wallet = this.wallet;
      if (wallet != null) {
         this.showWalletQrCode(wallet);
      }

      // Re-subscribes to a load that had not finished when the previous view detached.
      j8.h_2<Wallet> lastObservable = this.lastObservable;
      if (lastObservable != null) {
         this.subscribe(lastObservable);
      }

   }

   @Override
   public void detach() {
      this.view = null;
      // lastObservable is kept so a later attach can resume it.
      this.subscriptions.d();
   }

   @Override
   public void cancelRefresh() {
      this.refreshSubscriptions.d();
   }

   public WalletQRCodePresenter(WalletRepository walletDataSource, SchedulerProvider schedulerProvider) {
      this.walletDataSource = walletDataSource;
      this.schedulerProvider = schedulerProvider;
      this.subscriptions = new a_2();
      this.refreshSubscriptions = new a_2();
   }

   public final QRCodeView getView() {
      return this.view;
   }

   public final void setObservable(j8.h_2<Wallet> observable) {
      this.lastObservable = observable;
   }

   public final void setWallet(Wallet wallet) {
      this.wallet = wallet;
   }

   public final void subscribe(j8.h_2<Wallet> observable) {
      // Remembered even with no view attached, so that attach can subscribe later.
      this.lastObservable = observable;
      QRCodeView view = this.view;
      if (view != null) {
         view.showLoading(true);
         // Both error and completion hide loading and forget the stream, so a finished load is not
         // re-subscribed on attach.
         b_2 disposable = observable.k(error -> {
               view.showLoading(false);
               this.setObservable(null);
            }).i(() -> {
               view.showLoading(false);
               this.setObservable(null);
            }).J(wallet -> {
               this.setWallet(wallet);
               this.showWalletQrCode(wallet);
            }, e -> {
               // WrapperException gets its own message. Other errors also go to ea.a_2.b before
               // the generic message.
               if (e instanceof WrapperException) {
                  QRCodeView currentView = this.getView();
                  if (currentView != null) {
                     currentView.showWrappedError();
                  }
               } else {
                  ea.a_2.b(e);
                  QRCodeView currentView = this.getView();
                  if (currentView != null) {
                     currentView.showError();
                  }
               }

            });
         RxExtensions.addTo(disposable, this.subscriptions);
      }

   }
}
