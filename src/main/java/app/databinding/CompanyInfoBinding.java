/*
 * Holds the views of the company detail fragment so the fragment can fill address, note, services
 * and opening hours itself; nothing here binds data. A subclass passes the views in a fixed order.
 * Two dividers share the View type and four fields share TextView, so swapped arguments would
 * still compile but point fields at the wrong views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the company detail fragment: address, directions, footer note, services and opening
 * hours.
 */
public abstract class CompanyInfoBinding extends ViewDataBinding {

    @NonNull
    public final Button btnDirections;
    @NonNull
    public final View obsDivider;
    @NonNull
    public final LinearLayout openingHoursContainer;
    @NonNull
    public final View servicesDivider;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvObs;
    @NonNull
    public final TextView tvServices;
    @NonNull
    public final TextView tvServicesTitle;

    protected CompanyInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnDirections
        , View obsDivider
        , LinearLayout openingHoursContainer
        , View servicesDivider
        , TextView tvAddress
        , TextView tvObs
        , TextView tvServices
        , TextView tvServicesTitle
    ) {
        // The local field count comes from the subclass; the Impl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDirections = btnDirections;
        this.obsDivider = obsDivider;
        this.openingHoursContainer = openingHoursContainer;
        this.servicesDivider = servicesDivider;
        this.tvAddress = tvAddress;
        this.tvObs = tvObs;
        this.tvServices = tvServices;
        this.tvServicesTitle = tvServicesTitle;
    }
}
