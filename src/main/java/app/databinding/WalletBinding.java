/*
 * Binds the wallet screen: an app bar with a toolbar, a swipe-refresh list, a scroll view holding
 * an empty-state include, and a bottom navigation include. mapBindings fills eight slots from the
 * include and id tables, and the constructor registers both nested bindings as children. The
 * screen declares no variables. invalidateAll, hasPendingBindings and executeBindings each handle
 * this binding's own flag first and then defer to the two nested bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.selrerex.android.R;
import br.com.selrerex.widget.CustomSwipeRefreshLayout;
import br.com.selrerex.widget.TypefaceAwareToolbar;

import com.google.android.material.appbar.AppBarLayout;

public class WalletBinding extends WalletBaseBinding
{
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = new IncludedLayouts(8);

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static
  {
    // The root, slot 0, includes include_bottom_navigation, which is bound in slot 3 and cast to
    // BottomNavLayoutBinding.
    sIncludes.setIncludes(0, new String[] {"include_bottom_navigation"},
        new int[] {3}, new int[] {R.layout.include_bottom_navigation});

    // The scroll view in slot 1 includes include_wallet_empty_state. Its binding in slot 2 is cast
    // to BuyButtonBinding.
    sIncludes.setIncludes(1, new String[] {"include_wallet_empty_state"},
        new int[] {2}, new int[] {R.layout.include_wallet_empty_state});

    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar_layout, 4);
    sViewsWithIds.put(R.id.toolbar, 5);
    sViewsWithIds.put(R.id.swipe_refresh, 6);
    sViewsWithIds.put(R.id.recycler_view, 7);
  }

  // -1 until the first binding pass, 4 after invalidateAll()
  private long dirtyFlags = -1;

  public WalletBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root)
  {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes,
        sViewsWithIds));
  }

  private WalletBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings)
  {
    // Arguments follow the base constructor's parameter order, and slot numbers tie each cast back
    // to the tables. For example, R.id.swipe_refresh is 6, and bindings[6] becomes the
    // CustomSwipeRefreshLayout.
    super(bindingComponent, root, 2, (AppBarLayout) bindings[4],
        (CoordinatorLayout) bindings[0], (ScrollView) bindings[1],
        (BuyButtonBinding) bindings[2], (BottomNavLayoutBinding) bindings[3],
        (RecyclerView) bindings[7], (CustomSwipeRefreshLayout) bindings[6],
        (TypefaceAwareToolbar) bindings[5]);
    this.coordinatorLayout.setTag(null);
    this.scrollView.setTag(null);
    setContainedBinding(this.buyButtonBinding);
    setContainedBinding(this.bottomNavigationBinding);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      dirtyFlags = 4;
    }
    // Both nested bindings are invalidated before the rebind request, so the coming pass refreshes
    // them too.
    buyButtonBinding.invalidateAll();
    bottomNavigationBinding.invalidateAll();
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
    if (buyButtonBinding.hasPendingBindings())
    {
      return true;
    }
    if (bottomNavigationBinding.hasPendingBindings())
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

    // Runs the empty-state include first and then the bottom navigation, after this binding's own
    // flag is cleared.
    executeBindingsOn(WalletBinding.this.buyButtonBinding);
    executeBindingsOn(bottomNavigationBinding);
  }
}
