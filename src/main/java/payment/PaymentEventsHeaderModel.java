/*
 * Epoxy model for the static events heading. Its layout is inflated against the parent for layout
 * params but not attached, as list item views must not be.
 */
package payment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.selrerex.android.R;

import com.airbnb.epoxy.EpoxyModelWithView;

public final class PaymentEventsHeaderModel extends EpoxyModelWithView<View> {
   @Override
   protected View buildView(final ViewGroup parent) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_payment_events_header, parent, false);
      return view;
   }
}
