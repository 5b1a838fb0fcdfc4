/*
 * Abstract data-binding base that exposes one Button from the bound layout as a final public
 * field, set once by a concrete subclass's constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class CompleteButtonBinding extends ViewDataBinding {

        public final Button completeButton;


        protected CompleteButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
                , Button completeButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.completeButton = completeButton;
        }



}
