/*
 * Declares the fields shared by the place button row. These are the action ImageButton, resolved
 * at construction, and the PlaceItem model that the subclass reads on each binding pass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import ui.places.PlaceItem;

public abstract class ItemButtonBaseBinding extends ViewDataBinding
{
  // views
  @NonNull
  public final ImageButton actionButton;
  // variables
  protected PlaceItem itemModel;

  protected ItemButtonBaseBinding(Object bindingComponent, View root, int localFieldCount,
      ImageButton actionButton)
  {
    super(bindingComponent, root, localFieldCount);
    this.actionButton = actionButton;
  }
}
