/*
 * Binds the company home layout: an app bar, a collapsing toolbar, a header image, a swipe-refresh
 * list and a banner text. mapBindings fills a nine-slot array from the id table, and the private
 * constructor casts the slots into the base class fields. The root container stays private to this
 * class. The layout has no variables or expressions, so invalidateAll only marks the binding dirty
 * and requests a rebind, and executeBindings only clears that mark. hasPendingBindings reports
 * true until that happens.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.selrerex.android.R;
import br.com.selrerex.widget.CustomSwipeRefreshLayout;
import br.com.selrerex.widget.ForegroundImageView;
import br.com.selrerex.widget.TypefaceAwareToolbar;

import com.google.android.material.appbar.AppBarLayout;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public class CompanyHomeBinding extends CompanyHomeBaseBinding
{
  /**
   * The layout has no include tags, so mapBindings receives null for includes.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static
  {
    // Slots 1 to 8 fix where each view lands in the bindings array. Slot 0 takes the root
    // LinearLayout, which the constructor reads separately.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.coordinator_layout, 1);
    sViewsWithIds.put(R.id.app_bar_layout, 2);
    sViewsWithIds.put(R.id.collapsing_toolbar, 3);
    sViewsWithIds.put(R.id.iv_company_image, 4);
    sViewsWithIds.put(R.id.toolbar, 5);
    sViewsWithIds.put(R.id.swipe_refresh, 6);
    sViewsWithIds.put(R.id.recycler_view, 7);
    sViewsWithIds.put(R.id.tv_banner, 8);
  }

  // views
  @NonNull
  private final LinearLayout rootContainer;

  // -1 until the first binding pass, 1 after invalidateAll()
  private long dirtyFlags = -1;

  public CompanyHomeBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root)
  {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes,
        sViewsWithIds));
  }

  private CompanyHomeBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings)
  {
    // Arguments follow the parameter order of the base constructor, not slot order. A slot added
    // to the table must be cast into the matching parameter position.
    super(bindingComponent, root, 0, (AppBarLayout) bindings[2],
        (CollapsingToolbarLayout) bindings[3], (CoordinatorLayout) bindings[1],
        (ForegroundImageView) bindings[4], (RecyclerView) bindings[7],
        (CustomSwipeRefreshLayout) bindings[6], (TypefaceAwareToolbar) bindings[5],
        (TextView) bindings[8]);
    this.rootContainer = (LinearLayout) bindings[0];
    // Clears the tag the inflated root carried, since the binding now holds the reference
    // directly.
    this.rootContainer.setTag(null);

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
