/*
 * Abstract base for a location request layout. A subclass finds the views and passes them to the
 * constructor. Callers then reach the two kept views through public final fields that never change
 * afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the location request layout. Only the request button and the root coordinator are kept,
 * as public finals set once in the constructor.
 */
public abstract class LocationRequestBinding extends ViewDataBinding {

        public final Button requestButton;
        public final CoordinatorLayout rootLayout;

        protected LocationRequestBinding(Object _bindingComponent, View _root, int _localFieldCount
                , Button requestButton
                , CoordinatorLayout rootLayout
                , ImageView imageView
                , LinearLayout contentLayout
                , TextView messageText
                , TextView titleText
        ) {
        // The superclass is built first with the binding component, the root and the count of
        // observed local fields, which is passed through unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.requestButton = requestButton;
        this.rootLayout = rootLayout;
        }



}
