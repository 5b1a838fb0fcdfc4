/*
 * Base binding for the offer item layout. It holds the credit and debit containers, the label flow
 * layout, two icon views and four text views as final fields, plus the current offer. Subclasses
 * implement setOffer to store the offer and schedule the view update, as OfferItemBinding does.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.selrerex.data.model.Offer;

import com.nex3z.flowlayout.FlowLayout;

public abstract class OfferItemLayoutBinding  extends ViewDataBinding {

    @NonNull
    public final LinearLayout creditContainer;
    @NonNull
    public final LinearLayout debitContainer;
    @NonNull
    public final FlowLayout labelsLayout;
    @NonNull
    public final ImageView nextCreditIcon;
    @NonNull
    public final ImageView nextDebitIcon;
    @NonNull
    public final TextView productNameView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView priceCreditView;
    @NonNull
    public final TextView originalPriceView;
    /**
     * Protected and mutable: a subclass writes it in setOffer and reads it during its binding
     * pass. It may be null.
     */
    protected Offer offer;

    protected OfferItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout creditContainer
        , LinearLayout debitContainer
        , FlowLayout labelsLayout
        , ImageView nextCreditIcon
        , ImageView nextDebitIcon
        , TextView productNameView
        , TextView priceView
        , TextView priceCreditView
        , TextView originalPriceView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.creditContainer = creditContainer;
        this.debitContainer = debitContainer;
        this.labelsLayout = labelsLayout;
        this.nextCreditIcon = nextCreditIcon;
        this.nextDebitIcon = nextDebitIcon;
        this.productNameView = productNameView;
        this.priceView = priceView;
        this.priceCreditView = priceCreditView;
        this.originalPriceView = originalPriceView;
    }

    /**
     * Declared here so code holding only this base type, such as the company offer screen's
     * offerItem field, can push an offer.
     */
    public abstract void setOffer(@Nullable Offer offer);


}
