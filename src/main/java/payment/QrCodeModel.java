/*
 * Binding model that shows a payment's QR code token as an image. bind fixes the row height to the
 * given size and waits for the image view's next pre-draw. PreDrawListener then asks QrCodeManager
 * for a square bitmap on the computation scheduler, BitmapConsumer puts it into the image view on
 * the main thread, and IgnoreErrors drops failures. The running job's Disposable is stored on the
 * model so unbind can dispose it.
 */
package payment;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import br.com.selrerex.android.R;

import app.databinding.QrCodeBinding;

import app.location.QrCodeManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import app.widgets.BindingHolder;
import app.widgets.BindingModel;

public final class QrCodeModel extends BindingModel<String, QrCodeBinding> {
   private Disposable disposable;
   private final QrCodeManager qrCodeManager;
   private final int size;

   public QrCodeModel(final String qrCodeToken, final QrCodeManager qrCodeManager, final int size) {
      super(qrCodeToken);
      this.qrCodeManager = qrCodeManager;
      this.size = size;
   }

   public static final QrCodeManager getQrCodeManager(final QrCodeModel model) {
      return model.qrCodeManager;
   }

   /**
    * Called by PreDrawListener with each new generation job, replacing the reference that unbind
    * will dispose.
    */
   public static final void setDisposable(final QrCodeModel model, final Disposable disposable) {
      model.disposable = disposable;
   }

   @Override
   public void bind(final BindingHolder<QrCodeBinding> holder) {
      QrCodeBinding binding = holder.getBinding();
      if (binding != null) {
         View root = binding.getRoot();
         if (root != null) {
            // Setting the height alone does not lay the view out again, so requestLayout follows.
            // The image view's size, measured later, decides the bitmap size.
            root.getLayoutParams().height = this.size;
            root.requestLayout();
         }
      }

      binding = holder.getBinding();
      if (binding != null) {
         View imageView = binding.qrCodeImage;
         if (imageView != null) {
            // Width and height are read in the pre-draw pass, after the relayout requested above
            // has measured the view.
            imageView.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(imageView, imageView, this, holder));
         }
      }

   }

   @Override
   protected int getDefaultLayout() {
      return R.layout.list_item_payment_qrcode;
   }

   @Override
   public int variableId() {
      return 0;
   }

   @Override
   public void unbind(final BindingHolder<QrCodeBinding> holder) {
      super.unbind(holder);
      // Only the job from the latest bind is referenced, because each bind overwrites disposable;
      // it goes to dispose() on unbind.
      Disposable current = this.disposable;
      if (current != null) {
         current.dispose();
      }

   }

   public static final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
      final View observedView;
      final View imageView;
      final QrCodeModel model;
      final BindingHolder holder;

      public PreDrawListener(View observedView, View imageView, QrCodeModel model, BindingHolder holder) {
         this.observedView = observedView;
         this.imageView = imageView;
         this.model = model;
         this.holder = holder;
      }

      @Override
      public boolean onPreDraw() {
         // Removing itself first makes the listener fire once per bind, so later frames do not
         // start new generations.
         this.observedView.getViewTreeObserver().removeOnPreDrawListener(this);
         // The QR code is generated once the image view has been measured, sized to its smaller side.
         ImageView image = (ImageView)this.imageView;
         // For a 300 by 240 image view, size is 240 and a 240 by 240 bitmap is requested.
         int size = Math.min(image.getWidth(), image.getHeight());
         Disposable disposable = QrCodeModel.getQrCodeManager(this.model).generateQrCode(this.model.getModel(), size, size).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BitmapConsumer(this.holder), IgnoreErrors.INSTANCE);
         QrCodeModel.setDisposable(this.model, disposable);
         // Returning true lets the current frame draw.
         return true;
      }
   }

   static final class BitmapConsumer implements Consumer {
      final BindingHolder<QrCodeBinding> holder;

      BitmapConsumer(BindingHolder<QrCodeBinding> holder) {
         this.holder = holder;
      }

      /**
       * The binding is read from the holder when the bitmap arrives; if it is gone, the bitmap is
       * dropped.
       */
      public final void showBitmap(Bitmap bitmap) {
         QrCodeBinding binding = this.holder.getBinding();
         if (binding != null) {
            ImageView qrCodeImage = binding.qrCodeImage;
            if (qrCodeImage != null) {
               qrCodeImage.setImageBitmap(bitmap);
            }
         }

      }

      @Override
      public void accept(Object value) {
         showBitmap((Bitmap)value);
      }
   }

   // Errors while generating the QR code are deliberately ignored.
   static final class IgnoreErrors implements Consumer {
      /**
       * The consumer keeps no state, so one shared instance serves every subscription.
       */
      public static final IgnoreErrors INSTANCE = new IgnoreErrors();

      @Override
      public void accept(Object value) {
         ignore((Throwable)value);
      }

      public final void ignore(Throwable error) {
      }
   }
}
