/*
 * Holds the user screen's views as public final fields. Three of them are nested bindings: a
 * header, the user content and an empty-state layout. The fields are set once in the constructor
 * and never reassigned, so the nested binding objects are fixed for the life of this binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import br.com.selrerex.widget.TypefaceAwareToolbar;

import com.google.android.material.appbar.AppBarLayout;

public abstract class UserScreenBaseBinding extends ViewDataBinding
{
  // views
  @NonNull
  public final LinearLayout contentContainer;
  @NonNull
  public final CoordinatorLayout coordinatorLayout;
  @NonNull
  public final CellPhoneCpfBinding userContentBinding;
  @NonNull
  public final IncludeProfileBinding userHeaderBinding;
  @NonNull
  public final CompleteButtonBinding emptyUserBinding;
  @NonNull
  public final FrameLayout loadingContainer;
  @NonNull
  public final ScrollView scrollView;
  @NonNull
  public final TypefaceAwareToolbar toolbar;

  /**
   * Forwards bindingComponent, root and localFieldCount to ViewDataBinding. It then assigns the
   * views and nested bindings one per field.
   */
  protected UserScreenBaseBinding(Object bindingComponent, View root, int localFieldCount,
      AppBarLayout appBarLayout, LinearLayout contentContainer,
      CoordinatorLayout coordinatorLayout, CellPhoneCpfBinding userContentBinding,
      IncludeProfileBinding userHeaderBinding, CompleteButtonBinding emptyUserBinding,
      FrameLayout loadingContainer, ScrollView scrollView, TypefaceAwareToolbar toolbar)
  {
    super(bindingComponent, root, localFieldCount);
    this.contentContainer = contentContainer;
    this.coordinatorLayout = coordinatorLayout;
    this.userContentBinding = userContentBinding;
    this.userHeaderBinding = userHeaderBinding;
    this.emptyUserBinding = emptyUserBinding;
    this.loadingContainer = loadingContainer;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }
}
