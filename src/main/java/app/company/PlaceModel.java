/*
 * Single-button row at the top of the company list that shows the chosen place. The controller
 * sets its place and loading fields, then notifies Epoxy so that bind redraws the button. Any
 * click on the button calls the one clickListener, which takes no arguments.
 */
package app.company;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import app.databinding.AbstractSingleButtonBinding;
import app.util.PlaceNames;
import app.widgets.BindingHolder;

import br.com.selrerex.android.R;
import br.com.selrerex.data.model.Place;

import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyModelWithHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PlaceModel extends EpoxyModelWithHolder<BindingHolder<AbstractSingleButtonBinding>> implements View.OnClickListener {
   private Place place;
   private boolean loading;
   private final Function0<Unit> clickListener;

   // Applies the default values of the arguments whose bit is set in the mask.
   public PlaceModel(Place place, boolean loading, Function0<Unit> clickListener, int mask, DefaultConstructorMarker marker) {
      // Example: mask 3 gives place null and loading false whatever was passed; mask 2 keeps the
      // passed place but forces loading to false.
      this((mask & 1) != 0 ? null : place, (mask & 2) != 0 ? false : loading, clickListener);
   }

   private final void bindPlace(AbstractSingleButtonBinding bn, Place place) {
      Context context = bn.getRoot().getContext();
      Drawable icon = ContextCompat.getDrawable(context, PlaceIconKt.placeIconRes(place));
      Button button = bn.button;
      String text;
      // Current location shows a fixed near-you label instead of a formatted name.
      if (Intrinsics.areEqual(place.getType(), "current_location")) {
         text = context.getString(R.string.near_you_caps);
      } else {
         Intrinsics.checkNotNullExpressionValue(context, "context");
         String type = place.getType();
         // A null type is passed to formatPlaceName as other.
         text = PlaceNames.formatPlaceName(context, type == null ? "other" : type, place.getName());
      }

      button.setText(text);
      // The icon goes on the button's left side at its own size.
      button.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
   }

   @Override
   public void bind(BindingHolder<AbstractSingleButtonBinding> holder) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      AbstractSingleButtonBinding bn = holder.getBinding();
      if (bn != null) {
         Context ctx = bn.getRoot().getContext();
         // The listener is set on every bind, so the button stays clickable in every state it
         // shows.
         bn.button.setOnClickListener(this);
         Place place = this.place;
         // Loading takes precedence over a set place: with loading true, the place is not drawn
         // even if present; with neither, the no-location text shows.
         if (this.loading) {
            bn.button.setText(ctx.getString(R.string.loading_location));
         } else if (place == null) {
            bn.button.setText(ctx.getString(R.string.no_location));
         } else {
            this.bindPlace(bn, place);
         }
      }

   }

   @Override
   protected BindingHolder<AbstractSingleButtonBinding> createNewHolder() {
      return new BindingHolder<>();
   }

   /**
    * These setters change no view by themselves; notifyModelChanged is needed for bind to run
    * again.
    */
   public final void setLoading(boolean loading) {
      this.loading = loading;
   }

   public final void setPlace(Place place) {
      this.place = place;
   }

   @Override
   public void onClick(View v) {
      this.clickListener.invoke();
   }

   public PlaceModel(Place place, boolean loading, Function0<Unit> clickListener) {
      super();
      Intrinsics.checkNotNullParameter(clickListener, "clickListener");
      this.place = place;
      this.loading = loading;
      this.clickListener = clickListener;
   }

   @Override
   protected int getDefaultLayout() {
      return R.layout.include_btn_place;
   }
}
