/*
 * Binds one place row, where a PlaceItem model feeds an icon, a title, a subtitle and a delete
 * action button. setModel, or setVariable with id 7, stores the model, sets the model bit and
 * requests a rebind. executeBindings then takes and clears the flags under the lock, reads the
 * model's values and pushes them into the views. A null model leaves every value at its default,
 * so the texts and icon are cleared and the action button is set to GONE.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.places.PlaceItem;

public class ItemButtonBinding extends ItemButtonBaseBinding
{
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes
      = null;

  /**
   * There is no id table, because all five views are found by their binding tags and land in slots
   * 0 to 4.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final LinearLayout rootContainer;
  @NonNull
  private final ImageView iconView;
  @NonNull
  private final TextView titleText;
  @NonNull
  private final TextView subtitleText;

  // bit 0x1: model changed, bit 0x2: everything invalidated
  private long dirtyFlags = -1;

  public ItemButtonBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root)
  {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes,
        sViewsWithIds));
  }

  private ItemButtonBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings)
  {
    super(bindingComponent, root, 0, (ImageButton) bindings[4]);
    this.actionButton.setTag(null);
    this.rootContainer = (LinearLayout) bindings[0];
    this.rootContainer.setTag(null);
    this.iconView = (ImageView) bindings[1];
    this.iconView.setTag(null);
    this.titleText = (TextView) bindings[2];
    this.titleText.setTag(null);
    this.subtitleText = (TextView) bindings[3];
    this.subtitleText.setTag(null);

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
    // Only id 7 is accepted. Any other id returns false, telling the caller that this binding has
    // no such variable.
    if (7 == variableId)
    {
      setModel((PlaceItem) variable);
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
    boolean modelIsDeletable = false;
    String modelDisplayName = null;
    Drawable modelIcon = null;
    String modelTitle = null;
    boolean modelHasNoPlace = false;
    // Copies and resets the flags under the lock. A setModel that arrives during the pass then
    // sets a fresh bit and schedules another pass instead of being lost.
    synchronized (this)
    {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    PlaceItem model = this.itemModel;
    int modelDeleteVisibility = 0;

    // Mask 0x3 covers the model bit and the invalidate bit, so either a new model or invalidateAll
    // leads to a full re-read. The initial -1 also matches. With flags at 0, nothing is read.
    if ((dirtyFlags & 0x3L) != 0)
    {
      if (model != null)
      {
        // read model.deletable
        modelIsDeletable = model.isDeletable();
        // read model.hasNoPlace
        modelHasNoPlace = model.hasNoPlace();
        // read model.address
        modelTitle = model.getAddress();
        // read model.displayName
        modelDisplayName = model.getDisplayName();
        // read model.icon
        modelIcon = model.getIcon();
      }
      if ((dirtyFlags & 0x3L) != 0)
      {
        if (modelIsDeletable)
        {
          dirtyFlags |= 0x8L;
        }
        else
        {
          dirtyFlags |= 0x4L;
        }
      }

      // read model.deletable  ? visible  : gone
      modelDeleteVisibility = ((modelIsDeletable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // Views are written only when a relevant bit was set. For example, after setModel the flags
    // are 0x1, the mask test passes, and all four views plus the caps setting take the new values.
    if ((dirtyFlags & 0x3L) != 0)
    {
      this.actionButton.setVisibility(modelDeleteVisibility);
      ImageViewBindingAdapter.setImageDrawable(this.iconView, modelIcon);
      // The title view shows the model's address, and the subtitle shows its display name.
      TextViewBindingAdapter.setText(this.titleText, modelTitle);
      TextViewBindingAdapter.setText(this.subtitleText, modelDisplayName);
      // setAllCaps exists from API 14 on. A model for which hasNoPlace is true shows its title in
      // capitals.
      if (getBuildSdkInt() >= 14)
      {
        this.titleText.setAllCaps(modelHasNoPlace);
      }
    }
  }

  /**
   * Stores the model before setting bit 0x1, so the scheduled pass reads the new value. It then
   * notifies observers of id 7, the same id that setVariable accepts.
   */
  public void setModel(@Nullable PlaceItem Model)
  {
    this.itemModel = Model;
    synchronized (this)
    {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }
}
