/*
 * Holds the purchase summary's square frame, info container and the text views for offer name,
 * price, total, liters and payment type. A subclass maps them and passes them in, and the
 * constructor stores them as received.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import br.com.selrerex.widget.SquareFrameLayout;

/**
 * Base for the purchase summary content.
 */
public abstract class IncContentBinding extends ViewDataBinding {

    /**
     * SquareFrameLayout is the app's own widget type from its widget package.
     */
    @NonNull
    public final SquareFrameLayout frameChange;
    @NonNull
    public final LinearLayout infosContainer;
    @NonNull
    public final TextView tvLiters;
    @NonNull
    public final TextView tvOfferName;
    @NonNull
    public final TextView tvOfferPrice;
    @NonNull
    public final TextView tvOfferTotal;
    @NonNull
    public final TextView tvPaymentType;

    /**
     * The TextView parameters all share one type, so their position alone decides which view each
     * field receives.
     */
    protected IncContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SquareFrameLayout frameChange
        , LinearLayout infosContainer
        , TextView tvCalculating
        , TextView tvChangePaymentType
        , TextView tvLiters
        , TextView tvOfferName
        , TextView tvOfferPrice
        , TextView tvOfferTotal
        , TextView tvPaymentType
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameChange = frameChange;
        this.infosContainer = infosContainer;
        this.tvLiters = tvLiters;
        this.tvOfferName = tvOfferName;
        this.tvOfferPrice = tvOfferPrice;
        this.tvOfferTotal = tvOfferTotal;
        this.tvPaymentType = tvPaymentType;
    }
}
