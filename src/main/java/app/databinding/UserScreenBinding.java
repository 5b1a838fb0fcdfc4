/*
 * Binds the user screen, which nests three included layouts. An empty-state layout sits in the
 * root, and a header and a content layout sit in the content container. mapBindings fills nine
 * slots from the include and id tables, and the constructor registers each nested binding as a
 * child. Later calls fan out to all three. The screen has no variables, so a pass only clears its
 * own flag and then runs the nested bindings in a fixed order: empty state, header, content.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.selrerex.android.R;
import br.com.selrerex.widget.TypefaceAwareToolbar;

import com.google.android.material.appbar.AppBarLayout;

public class UserScreenBinding extends UserScreenBaseBinding
{
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = new IncludedLayouts(9);

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static
  {
    // Slot 0, the root coordinator, includes include_empty_user, and that binding goes to slot 2.
    sIncludes.setIncludes(0, new String[] {"include_empty_user"},
        new int[] {2}, new int[] {R.layout.include_empty_user});

    // Slot 1, the content container, holds two includes. The header binding goes to slot 3 and the
    // content binding to slot 4, in the same order as the layout names.
    sIncludes.setIncludes(1, new String[] {"include_user_header",
            "include_user_content"},
        new int[] {3, 4}, new int[] {R.layout.include_user_header,
            R.layout.include_user_content});

    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scroll_view, 5);
    sViewsWithIds.put(R.id.app_bar_layout, 6);
    sViewsWithIds.put(R.id.toolbar, 7);
    sViewsWithIds.put(R.id.loading_container, 8);
  }

  // -1 until the first binding pass, 8 after invalidateAll()
  private long dirtyFlags = -1;

  public UserScreenBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root)
  {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes,
        sViewsWithIds));
  }

  private UserScreenBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings)
  {
    // Casts follow the base constructor's parameter order. Slots 4, 3 and 2 supply the content,
    // header and empty-state bindings.
    super(bindingComponent, root, 3, (AppBarLayout) bindings[6],
        (LinearLayout) bindings[1], (CoordinatorLayout) bindings[0],
        (CellPhoneCpfBinding) bindings[4], (IncludeProfileBinding) bindings[3],
        (CompleteButtonBinding) bindings[2], (FrameLayout) bindings[8],
        (ScrollView) bindings[5], (TypefaceAwareToolbar) bindings[7]);
    this.contentContainer.setTag(null);
    this.coordinatorLayout.setTag(null);
    setContainedBinding(this.userContentBinding);
    setContainedBinding(this.userHeaderBinding);
    setContainedBinding(this.emptyUserBinding);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      dirtyFlags = 8;
    }
    // Each nested binding is invalidated before the rebind request, so the next pass rewrites all
    // three along with this one.
    emptyUserBinding.invalidateAll();
    userHeaderBinding.invalidateAll();
    userContentBinding.invalidateAll();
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
    // Checks the children in the same order as executeBindings. Any child with pending work makes
    // the whole screen pending.
    if (emptyUserBinding.hasPendingBindings())
    {
      return true;
    }
    if (userHeaderBinding.hasPendingBindings())
    {
      return true;
    }
    if (userContentBinding.hasPendingBindings())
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

    executeBindingsOn(UserScreenBinding.this.emptyUserBinding);
    executeBindingsOn(userHeaderBinding);
    executeBindingsOn(userContentBinding);
  }
}
