package payment;

import android.view.View;

import br.com.selrerex.data.model.Payment;
import br.com.selrerex.data.model.PaymentEvent;

import app.databinding.PaymentBaseBinding;

import e9.u_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.location.QrCodeManager;

import o9.l_2;

import app.widgets.BindingHolder;
import app.widgets.BindingModel;

/**
 * Holds the payment header, an optional QR code model, the events header and one model per event
 * for a single payment.
 */
public final class PaymentDetailModel extends com.airbnb.epoxy.i_2 {
   private final PaymentEventsHeaderModel headerModel;
   private final PaymentHeaderModel paymentModel;
   private final QrCodeManager qrCodeManager;
   private QrCodeModel qrCodeModel;

   public PaymentDetailModel(final Payment payment, final l_2<? super Payment, u_2> onMapClickListener, final QrCodeManager qrCodeManager) {
      super();
      this.qrCodeManager = qrCodeManager;
      this.headerModel = new PaymentEventsHeaderModel();
      PaymentHeaderModel paymentHeaderModel = new PaymentHeaderModel(payment, onMapClickListener);
      this.paymentModel = paymentHeaderModel;
      this.A();
      this.y(this.paymentModel);
   }

   /**
    * Returns 0 until the header has been bound and its root view exists, and also before layout,
    * while the root's height is still 0.
    */
   public final int getPaymentHeaderHeight() {
      BindingHolder<PaymentBaseBinding> holder = this.paymentModel.getHolder();
      int height;
      if (holder != null) {
         PaymentBaseBinding binding = holder.getBinding();
         if (binding != null) {
            View root = binding.getRoot();
            if (root != null) {
               height = root.getHeight();
               return height;
            }
         }
      }

      height = 0;
      return height;
   }

   public final void setEvents(final List<PaymentEvent> list) {
      // Uses the QR code model if showQrCode ran earlier, otherwise the payment header model.
      BindingModel<?, ?> model = this.qrCodeModel;
      if (model == null) {
         model = this.paymentModel;
      }

      this.H(model);
      this.y(this.headerModel);
      // Presized to the event count; an empty list yields no event models.
      Collection<PaymentEventModel> eventModels = new ArrayList<>(list.size());
      int index = 0;
      Iterator<PaymentEvent> iterator = list.iterator();

      while(iterator.hasNext()) {
         PaymentEvent event = iterator.next();
         int nextIndex = index + 1;

         boolean hasNextItem;
         // Only the last event gets false; for example, with 3 events, indexes 0 and 1 get true
         // and index 2 gets false.
         if (index < list.size() - 1) {
            hasNextItem = true;
         } else {
            hasNextItem = false;
         }

         PaymentEventModel eventModel = new PaymentEventModel(event, hasNextItem);
         eventModels.add(eventModel);
         index = nextIndex;
      }

      this.z(eventModels);
   }

   /**
    * Only one QR code model is kept in qrCodeModel. An earlier one goes to J before it is
    * replaced, and setEvents later reads this field.
    */
   public final void showQrCode(final String qrCodeToken, final int size) {
      QrCodeModel qrCode = this.qrCodeModel;
      if (qrCode != null) {
         this.J(qrCode);
      }

      this.qrCodeModel = new QrCodeModel(qrCodeToken, this.qrCodeManager, size);
      qrCode = this.qrCodeModel;
      this.C(qrCode, this.paymentModel);
   }
}
