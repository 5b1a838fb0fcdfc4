package payment;

import android.view.View;

import br.com.selrerex.android.R;

import app.databinding.QrCodeBinding;

import app.location.QrCodeManager;

import io.reactivex.disposables.Disposable;

import app.widgets.BindingHolder;
import app.widgets.BindingModel;

/**
 * Holds a QR code token. The bitmap is generated only after the image view is measured, and the
 * pending job is kept in disposable.
 */
public final class QrCodeModel extends BindingModel<String, QrCodeBinding> {
   private Disposable disposable;
   private final QrCodeManager qrCodeManager;
   private final int size;

   public QrCodeModel(final String qrCodeToken, final QrCodeManager qrCodeManager, final int size) {
      super(qrCodeToken);
      this.qrCodeManager = qrCodeManager;
      this.size = size;
   }

   /**
    * Static accessors let the pre-draw listener reach the private fields.
    */
   public static final QrCodeManager getQrCodeManager(final QrCodeModel model) {
      return model.qrCodeManager;
   }

   public static final void setDisposable(final QrCodeModel model, final Disposable disposable) {
      model.disposable = disposable;
   }

   @Override
   public void bind(final BindingHolder<QrCodeBinding> holder) {
      QrCodeBinding binding = holder.getBinding();
      if (binding != null) {
         View root = binding.getRoot();
         if (root != null) {
            // Sets the root height to size in pixels before layout, so the image view is measured
            // within that height.
            root.getLayoutParams().height = this.size;
            root.requestLayout();
         }
      }

      binding = holder.getBinding();
      if (binding != null) {
         View imageView = binding.qrCodeImage;
         if (imageView != null) {
            // Generation waits for the pre-draw pass, when the image view has a real size; each
            // bind adds a new one-shot listener.
            imageView.getViewTreeObserver().addOnPreDrawListener(new QrCodeModel$PreDrawListener(imageView, imageView, this, holder));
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
}
