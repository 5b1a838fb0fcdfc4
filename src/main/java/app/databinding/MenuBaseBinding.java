/*
 * Holds the menu layout's help, notifications and user containers as public final fields. The
 * constructor sets them once from views the subclass has already resolved.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MenuBaseBinding extends ViewDataBinding
{
  // views
  @NonNull
  public final LinearLayout helpContainer;
  @NonNull
  public final LinearLayout notificationsContainer;
  @NonNull
  public final LinearLayout userContainer;

  /**
   * The first three arguments go to ViewDataBinding, which takes the root view and the tracked
   * field count.
   */
  protected MenuBaseBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout helpContainer, LinearLayout notificationsContainer,
      TextView notificationBadge, TextView notificationTitle, LinearLayout userContainer)
  {
    super(bindingComponent, root, localFieldCount);
    this.helpContainer = helpContainer;
    this.notificationsContainer = notificationsContainer;
    this.userContainer = userContainer;
  }
}
