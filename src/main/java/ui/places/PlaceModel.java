/*
 * Epoxy row that binds a PlaceItem into the place layout and turns taps into callbacks. A tap on
 * the row passes the item, and a tap on the btn_more view passes the item's place and the tapped
 * view. Either callback may be null, and that tap then does nothing.
 */
package ui.places;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import br.com.selrerex.android.R;
import app.databinding.ItemButtonBaseBinding;
import app.widgets.BindingHolder;
import app.widgets.BindingModel;
import br.com.selrerex.data.model.Place;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlaceModel extends BindingModel<PlaceItem, ItemButtonBaseBinding>
    implements View.OnClickListener {

  private final Function1<PlaceItem,Unit> onItemClick;
  private final Function2<Place,View,Unit> onMenuClick;

  public PlaceModel(
      PlaceItem place, Function1<? super PlaceItem,Unit> onItemClick, Function2<? super Place,? super View,Unit> onMenuClick) {
    super(place);
    // The casts drop the wildcards so the stored callbacks can be invoked with PlaceItem and Place
    // directly.
    this.onItemClick = (Function1<PlaceItem,Unit>) onItemClick;
    this.onMenuClick = (Function2<Place,View,Unit>) onMenuClick;
  }

  @Override
  public void bind(@NonNull BindingHolder<ItemButtonBaseBinding> holder) {
    super.bind(holder);
    // The root and the action button share this listener, and onClick tells them apart by view id.
    ViewDataBinding binding = holder.getBinding();
    if (binding != null) {
      View view = binding.getRoot();
      if (view != null) {
        view.setOnClickListener(this);
      }
    }
    ItemButtonBaseBinding buttonBinding = holder.getBinding();
    if (buttonBinding != null) {
      ImageButton imageButton = buttonBinding.actionButton;
      if (imageButton != null) {
        imageButton.setOnClickListener(this);
      }
    }
  }

  @Override
  public void onClick(View view) {
    boolean clickedInfo = view != null && view.getId() == R.id.btn_more;
    if (clickedInfo) {
      if (onMenuClick != null) {
        Place place = getModel().getPlace();
        // A menu tap on an empty slot has no place to act on, so it is ignored.
        if (place == null) return;
        onMenuClick.invoke(place,view);
      }
    } else {
      if (onItemClick != null) {
        onItemClick.invoke(getModel());
      }
    }
  }

  @Override
  public int variableId() {
    return 7;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.list_item_place;
  }
}
