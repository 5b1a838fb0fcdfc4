/*
 * Data-binding base for layouts with no exposed views; it only passes the root and the local field
 * count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a binding that exposes no views.
 */
public abstract class AbstractBaseBinding extends ViewDataBinding {

    protected AbstractBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
