/*
 * Holds the purchase resume screen's finish button, coordinator, toolbar and loading container,
 * plus the binding of its included content layout. The fields are final and set once by the
 * constructor, so the nested IncContentBinding stays the same object for the life of this binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import br.com.selrerex.widget.TypefaceAwareToolbar;

public abstract class PurchaseResumeBaseBinding extends ViewDataBinding
{
  // views
  @NonNull
  public final Button finishButton;
  @NonNull
  public final CoordinatorLayout coordinatorLayout;
  @NonNull
  public final IncContentBinding resumeContentBinding;
  @NonNull
  public final FrameLayout loadingContainer;
  @NonNull
  public final TypefaceAwareToolbar toolbar;

  /**
   * The first three arguments go to ViewDataBinding, and the rest are assigned in order.
   */
  protected PurchaseResumeBaseBinding(Object bindingComponent, View root, int localFieldCount,
      Button finishButton, CoordinatorLayout coordinatorLayout,
      IncContentBinding resumeContentBinding, FrameLayout loadingContainer,
      TypefaceAwareToolbar toolbar)
  {
    super(bindingComponent, root, localFieldCount);
    this.finishButton = finishButton;
    this.coordinatorLayout = coordinatorLayout;
    this.resumeContentBinding = resumeContentBinding;
    this.loadingContainer = loadingContainer;
    this.toolbar = toolbar;
  }
}
