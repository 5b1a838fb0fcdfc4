/*
 * Binding model for one payment event row. It marks whether another event follows and tags the
 * row's icon with the event's kind before the base binding runs.
 */
package payment;

import android.widget.ImageView;

import br.com.selrerex.android.R;
import br.com.selrerex.data.model.PaymentEvent;

import app.databinding.AbstractPaymentEventBinding;

import app.widgets.BindingHolder;
import app.widgets.BindingModel;

public final class PaymentEventModel extends BindingModel<PaymentEvent, AbstractPaymentEventBinding> {
   private final boolean hasNextItem;

   public PaymentEventModel(final PaymentEvent paymentEvent, final boolean hasNextItem) {
      super(paymentEvent);
      this.hasNextItem = hasNextItem;
   }

   @Override
   public void bind(final BindingHolder<AbstractPaymentEventBinding> holder) {
      AbstractPaymentEventBinding binding = holder.getBinding();
      if (binding != null) {
         // hasNextItem comes from PaymentDetailModel.setEvents, which passes false only for the
         // final event.
         binding.setEnabled(this.hasNextItem);
      }

      binding = holder.getBinding();
      if (binding != null) {
         ImageView iconView = binding.iconView;
         if (iconView != null) {
            Object kind = this.getModel().getKind();
            // The layout resource id is the tag key, so getTag must be called with that same id to
            // read the kind back.
            iconView.setTag(R.layout.list_item_payment_event, kind);
         }
      }

      super.bind(holder);
   }

   @Override
   protected int getDefaultLayout() {
      return R.layout.list_item_payment_event;
   }

   @Override
   public int variableId() {
      return 9;
   }
}
