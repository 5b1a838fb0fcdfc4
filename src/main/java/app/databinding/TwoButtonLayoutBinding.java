/*
 * Base binding that exposes a layout's two buttons, get-in-touch and not-now, as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TwoButtonLayoutBinding  extends ViewDataBinding {

    @NonNull
    public final Button getInTouchButton;
    @NonNull
    public final Button notNowButton;

    /**
     * The two buttons are stored in the order given, so a subclass must pass them in this order or
     * the fields are swapped.
     */
    protected TwoButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button getInTouchButton
        , Button notNowButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.getInTouchButton = getInTouchButton;
        this.notNowButton = notNowButton;
    }


}
