/*
 * Binds the included purchase resume content: a flexbox root whose children show the offer name,
 * liters, price, total, payment type and a change-payment control. The id table puts those views
 * in slots 1 to 9 of a ten-slot array, and the constructor hands them to the base class in its
 * parameter order. The layout has no variables, so a binding pass only clears the dirty flag. The
 * purchase resume screen holds an IncContentBinding and runs its pass through executeBindingsOn.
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
import br.com.selrerex.widget.SquareFrameLayout;

import com.google.android.flexbox.FlexboxLayout;

public class IncContentBindingImpl extends IncContentBinding
{
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static
  {
    // Entries are not listed in slot order, and only the pairing matters. For example,
    // R.id.tv_calculating maps to 5, which the constructor casts to a TextView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.frame_change, 7);
    sViewsWithIds.put(R.id.tv_offer_name, 1);
    sViewsWithIds.put(R.id.infos_container, 9);
    sViewsWithIds.put(R.id.tv_offer_price, 3);
    sViewsWithIds.put(R.id.tv_offer_total, 4);
    sViewsWithIds.put(R.id.tv_liters, 2);
    sViewsWithIds.put(R.id.tv_payment_type, 6);
    sViewsWithIds.put(R.id.tv_change_payment_type, 8);
    sViewsWithIds.put(R.id.tv_calculating, 5);
  }

  // views
  @NonNull
  private final FlexboxLayout rootContainer;

  // -1 until the first binding pass, 1 after invalidateAll()
  private long dirtyFlags = -1;

  public IncContentBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root)
  {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes,
        sViewsWithIds));
  }

  private IncContentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings)
  {
    // The SquareFrameLayout from slot 7 is passed first and the LinearLayout from slot 9 second.
    // This follows the base constructor's parameter order, not slot order.
    super(bindingComponent, root, 0, (SquareFrameLayout) bindings[7],
        (LinearLayout) bindings[9], (TextView) bindings[5], (TextView) bindings[8],
        (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3],
        (TextView) bindings[4], (TextView) bindings[6]);
    this.rootContainer = (FlexboxLayout) bindings[0];
    this.rootContainer.setTag(null);

    setRootTag(root);
    // Marks everything dirty so the first scheduled pass runs even though nothing has been set.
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
