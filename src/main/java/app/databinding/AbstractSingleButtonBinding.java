/*
 * Data-binding base whose one exposed view is the layout's button, a final field set by a concrete
 * subclass's constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout that is a single button.
 */
public abstract class AbstractSingleButtonBinding extends ViewDataBinding {

    @NonNull
    public final Button button;

    protected AbstractSingleButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button button
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }
}
