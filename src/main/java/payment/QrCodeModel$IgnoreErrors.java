package payment;

import p8.d_2;

// Errors while generating the QR code are deliberately ignored.
final class QrCodeModel$IgnoreErrors implements d_2 {
   /**
    * Shared stateless instance; ignore() has an empty body, so on error the image stays unset.
    */
   public static final QrCodeModel$IgnoreErrors INSTANCE = new QrCodeModel$IgnoreErrors();

   @Override
   public void c(Object value) {
      ignore((Throwable)value);
   }

   public final void ignore(Throwable error) {
   }
}
