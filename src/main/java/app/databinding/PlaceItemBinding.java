/*
 * Binds a place row that shows a GooglePlace's formatted address and its distance in whole meters.
 * setPlace, or setVariable with id 4, stores the place, sets bit 0x1 and requests a rebind.
 * executeBindings then takes and clears the flags under the lock, reads the place and writes both
 * texts. A null place leaves the address null and the distance at zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.selrerex.data.model.GooglePlace;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PlaceItemBinding extends PlaceItemBaseBinding
{
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes
      = null;

  /**
   * There is no id table, because the three views land in slots 0 to 2 by their binding tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final LinearLayout rootContainer;
  @NonNull
  private final TextView addressText;
  @NonNull
  private final TextView distanceText;

  // bit 0x1: place changed, bit 0x2: everything invalidated
  private long dirtyFlags = -1;

  public PlaceItemBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root)
  {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes,
        sViewsWithIds));
  }

  private PlaceItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings)
  {
    super(bindingComponent, root, 0);
    this.rootContainer = (LinearLayout) bindings[0];
    this.rootContainer.setTag(null);
    this.addressText = (TextView) bindings[1];
    this.addressText.setTag(null);
    this.distanceText = (TextView) bindings[2];
    this.distanceText.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (dirtyFlags != 0)
      {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)
  {
    boolean variableSet = true;
    // Only id 4 maps to a variable, and any other id returns false.
    if (4 == variableId)
    {
      setPlace((GooglePlace) variable);
    }
    else
    {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }

  @Override
  protected void executeBindings()
  {
    long dirtyFlags = 0;
    double placeDistance = 0;
    String placeFormattedAddress = null;
    java.lang.String distanceFormattedBigDecimal = null;
    // Takes a snapshot of the flags and clears them under the lock. A place set during the pass
    // then marks a new bit and schedules another pass.
    synchronized (this)
    {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    GooglePlace place = this.place;

    // A bit in 0x3 means the place changed or everything was invalidated. The initial -1 also
    // matches, so the first pass always runs.
    if ((dirtyFlags & 0x3L) != 0)
    {
      if (place != null)
      {
        // read place.distance
        placeDistance = place.getDistance();
        // read place.formattedAddress
        placeFormattedAddress = place.getFormattedAddress();
      }

      // read (place.distance) + ("m")
      distanceFormattedBigDecimal = (((int) placeDistance)) + ("m");
    }
    // Texts are written only on a dirty pass. For example, a distance of 1234.9 is truncated by
    // the int cast to 1234 and shown as 1234m. A null place shows 0m and a null address.
    if ((dirtyFlags & 0x3L) != 0)
    {
      TextViewBindingAdapter.setText(this.addressText, placeFormattedAddress);
      TextViewBindingAdapter.setText(this.distanceText, distanceFormattedBigDecimal);
    }
  }

  /**
   * Stores the place before setting bit 0x1, so the scheduled pass reads it. It then notifies
   * observers of id 4, the same id that setVariable accepts.
   */
  public void setPlace(@Nullable GooglePlace Place)
  {
    this.place = Place;
    synchronized (this)
    {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
}
