/*
 * Holds the views of the offer purchase screen as public final fields, so screen code can reach
 * them without looking them up. This abstract class only declares the fields. A subclass finds
 * each view in the inflated tree and passes them all to the constructor in one call, and after
 * that the references never change.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import br.com.selrerex.widget.TypefaceAwareToolbar;

/**
 * Base class for the offer purchase screen. calriVexBinding is the included content layout;
 * the buttons and texts belong to the outer layout.
 */
public abstract class CalriVexBaseBinding extends ViewDataBinding
{
  // views
  @NonNull
  public final Button finishButton;
  @NonNull
  public final CoordinatorLayout coordinatorLayout;
  @NonNull
  public final FuelQuantityBinding calriVexBinding;
  @NonNull
  public final FrameLayout loadingContainer;
  @NonNull
  public final TypefaceAwareToolbar toolbar;
  @NonNull
  public final TextView quantityText;
  @NonNull
  public final TextView offerTotalText;
  @NonNull
  public final TextView saveTotalText;
  @NonNull
  public final TextView titleText;

  /**
   * The first three arguments go straight to ViewDataBinding. The rest are stored one per field,
   * in argument order. Nothing here checks them for null, despite the NonNull markers.
   */
  protected CalriVexBaseBinding(Object bindingComponent, View root, int localFieldCount,
      Button finishButton, CoordinatorLayout coordinatorLayout,
      FuelQuantityBinding calriVexBinding, FrameLayout loadingContainer,
      TypefaceAwareToolbar toolbar, TextView quantityText, TextView offerTotalText,
      TextView saveTotalText, TextView titleText)
  {
    super(bindingComponent, root, localFieldCount);
    this.finishButton = finishButton;
    this.coordinatorLayout = coordinatorLayout;
    this.calriVexBinding = calriVexBinding;
    this.loadingContainer = loadingContainer;
    this.toolbar = toolbar;
    this.quantityText = quantityText;
    this.offerTotalText = offerTotalText;
    this.saveTotalText = saveTotalText;
    this.titleText = titleText;
  }
}
