package payment;

import io.reactivex.functions.Consumer;

// Errors while generating the QR code are deliberately ignored.
final class QrCodeModel$IgnoreErrors implements Consumer {
   /**
    * Shared stateless instance; ignore() has an empty body, so on error the image stays unset.
    */
   public static final QrCodeModel$IgnoreErrors INSTANCE = new QrCodeModel$IgnoreErrors();

   @Override
   public void accept(Object value) {
      ignore((Throwable)value);
   }

   public final void ignore(Throwable error) {
   }
}
