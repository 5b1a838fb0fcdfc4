package payment;

import android.view.View;
import android.widget.FrameLayout;

import br.com.selrerex.android.R;
import br.com.selrerex.data.model.Payment;

import app.databinding.PaymentBaseBinding;

import e9.u_2;

import o9.l_2;

import app.widgets.BindingHolder;
import app.widgets.BindingModel;

public final class PaymentHeaderModel extends BindingModel<Payment, PaymentBaseBinding> implements View.OnClickListener {
   /**
    * Kept from the last bind so PaymentDetailModel can read the header height; it is null until
    * the first bind.
    */
   private BindingHolder<PaymentBaseBinding> holder;
   private final l_2<Payment, u_2> onMapClickListener;

   public PaymentHeaderModel(final Payment payment, final l_2<? super Payment, u_2> onMapClickListener) {
      super(payment);
      // The cast drops the wildcard; the listener is only ever called with this model's own
      // Payment.
      this.onMapClickListener = (l_2<Payment, u_2>)onMapClickListener;
   }

   @Override
   public void b(final BindingHolder<PaymentBaseBinding> holder) {
      super.b(holder);
      this.holder = holder;
      PaymentBaseBinding binding = holder.getBinding();
      if (binding != null) {
         FrameLayout mapContainer = binding.mapContainer;
         if (mapContainer != null) {
            // This model is the map container's click listener, so taps reach onClick below.
            mapContainer.setOnClickListener(this);
         }
      }

   }

   public final BindingHolder<PaymentBaseBinding> getHolder() {
      return this.holder;
   }

   @Override
   protected int f() {
      return R.layout.list_item_payment_header;
   }

   @Override
   public int layoutId() {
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

      if (id.intValue() == R.id.map_container) {
         this.onMapClickListener.c(this.getModel());
      }

   }
}
