/*
 * Data-binding base that exposes a layout's icon, top text and button as final fields that screens
 * fill and wire up.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for an empty state made of an image, a message and one button.
 */
public abstract class AbstractImageButtonBinding extends ViewDataBinding {

    @NonNull
    public final Button btnConfigure;
    @NonNull
    public final ImageView imgIcon;
    @NonNull
    public final TextView tvTextTop;

    /**
     * A concrete subclass passes the views it found in the layout, and they stay fixed for the
     * life of the binding.
     */
    protected AbstractImageButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnConfigure
        , ImageView imgIcon
        , TextView tvTextTop
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfigure = btnConfigure;
        this.imgIcon = imgIcon;
        this.tvTextTop = tvTextTop;
    }
}
