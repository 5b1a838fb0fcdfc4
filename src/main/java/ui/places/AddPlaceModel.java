/*
 * Epoxy list row for adding a place: binding makes the model itself the row's click listener, and
 * each tap runs the supplied callback with no arguments.
 */
package ui.places;

import android.view.View;

import br.com.selrerex.android.R;

import com.airbnb.epoxy.EpoxyModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AddPlaceModel extends EpoxyModel<View> implements View.OnClickListener {

  private final Function0<Unit> clickListener;

  public AddPlaceModel(Function0<Unit> clickListener) {
    this.clickListener = clickListener;
  }

  @Override public void onClick(View view) {
    clickListener.invoke();
  }

  @Override
  public void bind(View view) {
    super.bind(view);
    // Set on every bind so the row always calls this model's callback.
    view.setOnClickListener(this);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.list_item_add_place;
  }
}
