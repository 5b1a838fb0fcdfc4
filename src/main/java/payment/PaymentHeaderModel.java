/*
 * Binding model for the payment header. It stores the holder it was bound to and forwards taps on
 * its map container to a callback with the bound payment. PaymentDetailModel reads the stored
 * holder to measure the header's height.
 */
package payment;

import android.view.View;
import android.widget.FrameLayout;

import br.com.selrerex.android.R;
import br.com.selrerex.data.model.Payment;

import app.databinding.PaymentBaseBinding;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import app.widgets.BindingHolder;
import app.widgets.BindingModel;

public final class PaymentHeaderModel extends BindingModel<Payment, PaymentBaseBinding> implements View.OnClickListener {
   private BindingHolder<PaymentBaseBinding> holder;
   private final Function1<Payment, Unit> onMapClickListener;

   public PaymentHeaderModel(final Payment payment, final Function1<? super Payment, Unit> onMapClickListener) {
      super(payment);
      // The cast only narrows the accepted argument type, which holds because a function over a
      // supertype of Payment accepts every Payment.
      this.onMapClickListener = (Function1<Payment, Unit>)onMapClickListener;
   }

   @Override
   public void bind(final BindingHolder<PaymentBaseBinding> holder) {
      super.bind(holder);
      // Kept so getHolder can expose the live binding; it stays null until the first bind.
      this.holder = holder;
      PaymentBaseBinding binding = holder.getBinding();
      if (binding != null) {
         FrameLayout mapContainer = binding.mapContainer;
         if (mapContainer != null) {
            mapContainer.setOnClickListener(this);
         }
      }

   }

   public final BindingHolder<PaymentBaseBinding> getHolder() {
      return this.holder;
   }

   @Override
   protected int getDefaultLayout() {
      return R.layout.list_item_payment_header;
   }

   @Override
   public int variableId() {
      return 3;
   }

   @Override
   public void onClick(final View v) {
      Integer id;
      if (v == null) {
         id = null;
      } else {
         id = v.getId();
      }

      if (id == null) {
         return;
      }

      // Only the map container is registered with this listener, so other ids are ignored, and a
      // null view returns early.
      if (id.intValue() == R.id.map_container) {
         this.onMapClickListener.invoke(this.getModel());
      }

   }
}
