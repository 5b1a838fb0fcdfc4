package payment;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.databinding.QrCodeBinding;

import io.reactivex.functions.Consumer;

import app.widgets.BindingHolder;

final class QrCodeModel$BitmapConsumer implements Consumer {
   final BindingHolder<QrCodeBinding> holder;

   QrCodeModel$BitmapConsumer(BindingHolder<QrCodeBinding> holder) {
      this.holder = holder;
   }

   /**
    * Sets the bitmap on whatever view the holder binds at that moment, and skips silently if the
    * binding or image is gone.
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
