/*
 * Builds the binding for the offer purchase screen. The public constructor has mapBindings walk
 * the inflated tree into a ten-slot array, and the private constructor casts those slots into the
 * base class fields. The screen declares no variables of its own, so a binding pass only clears
 * its dirty flag and then runs the pending bindings of the included content layout. invalidateAll,
 * hasPendingBindings and executeBindings all reach down to that included binding, which keeps the
 * outer and inner layouts in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.selrerex.android.R;
import br.com.selrerex.widget.TypefaceAwareToolbar;

public class CalriVexBinding extends CalriVexBaseBinding
{
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = new IncludedLayouts(10);

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static
  {
    // Tells mapBindings that the view in slot 1 holds one include. That include's binding is
    // inflated from include_offer_purchase_content and stored in slot 2, which the constructor
    // casts to FuelQuantityBinding.
    sIncludes.setIncludes(1, new String[] {"include_offer_purchase_content"},
        new int[] {2}, new int[] {R.layout.include_offer_purchase_content});

    // Maps the layout ids of views without expressions to slots 3 to 9. Slot 0 takes the root
    // coordinator and slot 1 the scroll view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.tv_offer_quantity, 5);
    sViewsWithIds.put(R.id.tv_offer_total, 6);
    sViewsWithIds.put(R.id.tv_save_total, 7);
    sViewsWithIds.put(R.id.btn_finish_purchase, 8);
    sViewsWithIds.put(R.id.loading_container, 9);
  }
  // views
  @NonNull
  private final ScrollView scrollView;

  // -1 until the first binding pass, 2 after invalidateAll()
  private long dirtyFlags = -1;

  public CalriVexBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root)
  {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes,
        sViewsWithIds));
  }

  private CalriVexBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings)
  {
    // Slot numbers must match the tables above. For example, R.id.btn_finish_purchase was mapped
    // to 8, so bindings[8] is cast to the finish Button.
    super(bindingComponent, root, 1, (Button) bindings[8],
        (CoordinatorLayout) bindings[0], (FuelQuantityBinding) bindings[2],
        (FrameLayout) bindings[9], (TypefaceAwareToolbar) bindings[3],
        (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7],
        (TextView) bindings[4]);
    this.coordinatorLayout.setTag(null);
    // Registers the included binding as a child of this binding.
    setContainedBinding(this.calriVexBinding);
    this.scrollView = (ScrollView) bindings[1];
    this.scrollView.setTag(null);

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
    calriVexBinding.invalidateAll();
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
    if (calriVexBinding.hasPendingBindings())
    {
      return true;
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
    executeBindingsOn(calriVexBinding);
  }
}
