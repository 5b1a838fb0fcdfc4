/*
 * Epoxy adapter that lays out the payment screen as a list: the payment header first, then an
 * optional QR code model, then an events header and one row per payment event. The constructor
 * adds only the payment header. showQrCode and setEvents later add and replace the rest. setEvents
 * trims from whichever of the QR or payment model comes last, so a QR code survives a new event
 * list.
 */
package payment;

import android.view.View;

import br.com.selrerex.data.model.Payment;
import br.com.selrerex.data.model.PaymentEvent;

import app.databinding.PaymentBaseBinding;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.location.QrCodeManager;

import kotlin.jvm.functions.Function1;

import app.widgets.BindingHolder;
import app.widgets.BindingModel;

public final class PaymentDetailModel extends com.airbnb.epoxy.EpoxyAdapter {
   private final PaymentEventsHeaderModel headerModel;
   private final PaymentHeaderModel paymentModel;
   private final QrCodeManager qrCodeManager;
   private QrCodeModel qrCodeModel;

   public PaymentDetailModel(final Payment payment, final Function1<? super Payment, Unit> onMapClickListener, final QrCodeManager qrCodeManager) {
      super();
      this.qrCodeManager = qrCodeManager;
      this.headerModel = new PaymentEventsHeaderModel();
      PaymentHeaderModel paymentHeaderModel = new PaymentHeaderModel(payment, onMapClickListener);
      this.paymentModel = paymentHeaderModel;
      this.enableDiffing();
      this.addModel(this.paymentModel);
   }

   /**
    * Reads the measured height of the header's root view through the holder stored at bind time.
    * Before the header is first bound, or if the binding or root is missing, the result is 0.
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
      BindingModel<?, ?> model = this.qrCodeModel;
      if (model == null) {
         model = this.paymentModel;
      }

      // Drops the old events header and event rows but keeps the payment header and any QR code,
      // so repeated calls never stack duplicate lists.
      this.removeAllAfterModel(model);
      this.addModel(this.headerModel);
      Collection<PaymentEventModel> eventModels = new ArrayList<>(list.size());
      int index = 0;
      Iterator<PaymentEvent> iterator = list.iterator();

      while(iterator.hasNext()) {
         PaymentEvent event = iterator.next();
         int nextIndex = index + 1;

         boolean hasNextItem;
         // Only the last event gets false: with three events the flags are true, true, false. An
         // empty list still adds the events header, with no rows.
         if (index < list.size() - 1) {
            hasNextItem = true;
         } else {
            hasNextItem = false;
         }

         PaymentEventModel eventModel = new PaymentEventModel(event, hasNextItem);
         eventModels.add(eventModel);
         index = nextIndex;
      }

      this.addModels(eventModels);
   }

   /**
    * Only one QR code model is kept in qrCodeModel. An earlier one goes to removeModel before it is
    * replaced, and setEvents later reads this field.
    */
   public final void showQrCode(final String qrCodeToken, final int size) {
      QrCodeModel qrCode = this.qrCodeModel;
      if (qrCode != null) {
         this.removeModel(qrCode);
      }

      this.qrCodeModel = new QrCodeModel(qrCodeToken, this.qrCodeManager, size);
      qrCode = this.qrCodeModel;
      this.insertModelAfter(qrCode, this.paymentModel);
   }
}
