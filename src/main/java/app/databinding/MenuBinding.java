/*
 * Binds the menu layout. Its user, notifications and help rows, plus the notification title and
 * badge, are found by id and stored in slots 1 to 5 of a six-slot array. The private constructor
 * casts those slots into the base class and keeps the root container itself. The layout has no
 * variables, so invalidateAll and executeBindings only set and clear the dirty flag.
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

import br.com.selrerex.android.R;

public class MenuBinding extends MenuBaseBinding
{
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static
  {
    // Slot numbers must agree with the casts in the constructor. For example, R.id.help_container
    // is 5, and bindings[5] is the first LinearLayout passed up.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.user_container, 1);
    sViewsWithIds.put(R.id.notifications_container, 2);
    sViewsWithIds.put(R.id.tv_notification_title, 3);
    sViewsWithIds.put(R.id.tv_notification_badge, 4);
    sViewsWithIds.put(R.id.help_container, 5);
  }

  // views
  @NonNull
  private final LinearLayout rootContainer;

  // -1 until the first binding pass, 1 after invalidateAll()
  private long dirtyFlags = -1;

  public MenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
  {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes,
        sViewsWithIds));
  }

  private MenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    super(bindingComponent, root, 0, (LinearLayout) bindings[5],
        (LinearLayout) bindings[2], (TextView) bindings[4], (TextView) bindings[3],
        (LinearLayout) bindings[1]);
    this.rootContainer = (LinearLayout) bindings[0];
    this.rootContainer.setTag(null);

    // Tags the root with this binding so the binding can later be looked up from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      dirtyFlags = 1;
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
    // Returns true for any id and stores nothing, since the layout declares no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }

  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      this.dirtyFlags = 0;
    }
  }
}
