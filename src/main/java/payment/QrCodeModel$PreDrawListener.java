package payment;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import app.widgets.BindingHolder;

/**
 * One-shot: it removes itself on the first pre-draw, so each bind generates the QR code once.
 */
public final class QrCodeModel$PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
   final View observedView;
   final View imageView;
   final QrCodeModel model;
   final BindingHolder holder;

   public QrCodeModel$PreDrawListener(View observedView, View imageView, QrCodeModel model, BindingHolder holder) {
      this.observedView = observedView;
      this.imageView = imageView;
      this.model = model;
      this.holder = holder;
   }

   @Override
   public boolean onPreDraw() {
      this.observedView.getViewTreeObserver().removeOnPreDrawListener(this);
      // The QR code is generated once the image view has been measured, sized to its smaller side.
      ImageView image = (ImageView)this.imageView;
      // Square side taken from the smaller dimension; for example, 600x480 gives a 480x480 code.
      int size = Math.min(image.getWidth(), image.getHeight());
      Disposable disposable = QrCodeModel.getQrCodeManager(this.model).generateQrCode(this.model.getModel(), size, size).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new QrCodeModel$BitmapConsumer(this.holder), QrCodeModel$IgnoreErrors.INSTANCE);
      // Stored so the model can end this job on unbind.
      QrCodeModel.setDisposable(this.model, disposable);
      // Returning true lets the current frame draw; the bitmap arrives later through
      // BitmapConsumer.
      return true;
   }
}
