/*
 * Base binding for a screen that shows one offer under a toolbar. It holds the root coordinator
 * layout, the toolbar and the included offer item's binding, through which an offer is shown.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import br.com.selrerex.widget.TypefaceAwareToolbar;

public abstract class CompanyOfferLayoutBinding  extends ViewDataBinding {

    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final OfferItemLayoutBinding offerItem;
    @NonNull
    public final TypefaceAwareToolbar toolbar;

    /**
     * offerItem is a nested binding rather than a view; CompanyOfferScreenBinding registers it as
     * contained so its rebinds run with the screen's.
     */
    protected CompanyOfferLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CoordinatorLayout coordinatorLayout
        , OfferItemLayoutBinding offerItem
        , TypefaceAwareToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.offerItem = offerItem;
        this.toolbar = toolbar;
    }


}
