/*
 * Declares the GooglePlace variable that the place row subclass reads on each binding pass. The
 * constructor only forwards to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import br.com.selrerex.data.model.GooglePlace;

public abstract class PlaceItemBaseBinding extends ViewDataBinding
{
  // variables
  protected GooglePlace place;

  protected PlaceItemBaseBinding(Object bindingComponent, View root, int localFieldCount)
  {
    super(bindingComponent, root, localFieldCount);
  }
}
