/*
 * Renders one Offer into a card: product name, price, credit price, a struck-through original
 * price and labels, with the credit container shown only when the offer has a credit price. The
 * offer arrives through setOffer or setVariable id 2, which stores it, ORs bit 0x1 into dirtyFlag
 * and requests a rebind; invalidateAll sets bit 0x2. executeBindings takes and clears the flags
 * under the lock. If either bit is set, it derives every display value from one read of the offer
 * and then writes all the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import br.com.selrerex.android.R;

public class OfferItemBinding extends OfferItemLayoutBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Only three views are found by id (slots 7 to 9); the rest, including the root card at
        // slot 0, come from binding tags.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.debit_container, 7);
        viewsWithIds.put(R.id.ic_next_debit, 8);
        viewsWithIds.put(R.id.ic_next_credit, 9);
    }
    @NonNull
    private final CardView cardView;

    /**
     * -1 marks everything pending until invalidateAll narrows it to 0x2.
     */
    private long dirtyFlag = -1L;

    public OfferItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root, six tagged views at 1 to 6, and the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    private OfferItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not slots; for example, the credit
        // container is slot 5 and the debit container slot 7.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[7]
                , (com.nex3z.flowlayout.FlowLayout) bindings[1]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
        );
        // Clears the binding tags mapBindings used to locate these views.
        this.creditContainer.setTag(null);
        this.labelsLayout.setTag(null);
        // The card root is not passed to the parent, so this class keeps it from slot 0.
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.productNameView.setTag(null);
        this.priceView.setTag(null);
        this.priceCreditView.setTag(null);
        this.originalPriceView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 forces a pass even before any offer is set.
            dirtyFlag = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlag != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // variable id 2 is the offer
        if (2 == variableId) {
            // A null value passes through and clears the card. A value that is not an Offer throws
            // ClassCastException at the cast.
            setOffer((br.com.selrerex.data.model.Offer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOffer(@Nullable br.com.selrerex.data.model.Offer offer) {
        this.offer = offer;
        synchronized (this) {
            dirtyFlag |= 0x1L;
        }
        // Notifies property id 2, the same id setVariable accepts, before scheduling the pass.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags together means a setOffer during the pass sets a new bit
        // and schedules another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = dirtyFlag;
            dirtyFlag = 0;
        }
        // The field is read once, so all views come from the same offer even if setOffer runs
        // mid-pass.
        br.com.selrerex.data.model.Offer offer = this.offer;

        java.lang.String offerProductName = null;
        java.lang.Double offerPriceCredit = null;
        boolean offerPriceCreditNull = false;
        java.util.List<br.com.selrerex.data.model.StyledLabel> offerLabels = null;
        java.lang.String offerFormattedPriceCredit = null;
        java.lang.String offerFormattedPrice = null;
        java.lang.String offerFormattedOriginalPrice = null;
        java.lang.String formattedPriceText = null;
        int creditContainerVisibility = 0;
        java.lang.String originalPriceText = null;
        java.lang.String formattedPriceCreditText = null;
        // Mask 0x3 accepts either bit; for example, setOffer after construction leaves 0x2|0x1 =
        // 0x3.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null offer every getter value stays null: priceCredit is null, so the credit
            // container is hidden, and originalPriceText stays null.
            if (offer != null) {
                // read offer.productName
                offerProductName = offer.getProductName();
                // read offer.priceCredit
                offerPriceCredit = offer.getPriceCredit();
                // read offer.labels
                offerLabels = offer.getLabels();
                // read offer.formattedPriceCredit
                offerFormattedPriceCredit = offer.getFormattedPriceCredit();
                // read offer.formattedPrice
                offerFormattedPrice = offer.getFormattedPrice();
                // read offer.formattedOriginalPrice
                offerFormattedOriginalPrice = offer.getFormattedOriginalPrice();
            }

            // read offer.priceCredit == null
            offerPriceCreditNull = (offerPriceCredit) == (null);

            // Plain string concatenation that joins the prefix "R$" to the formatted value.
            formattedPriceCreditText = ("R$") + (offerFormattedPriceCredit);

            formattedPriceText = ("R$") + (offerFormattedPrice);

            // read offer.priceCredit == null ? View.GONE : View.VISIBLE
            creditContainerVisibility = ((offerPriceCreditNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

            if ((dirtyFlags & 0x3L) != 0) {
                if (offerPriceCreditNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read offer.formattedOriginalPrice != null ? ("R$") + (offer.formattedOriginalPrice.toUpperCase()) : null
            originalPriceText = ((offerFormattedOriginalPrice) != (null) ? ("R$") + (offerFormattedOriginalPrice.toUpperCase()) : (null));
        }
        // Every view is written together whenever either bit is set.
        if ((dirtyFlags & 0x3L) != 0) {
            // GONE when priceCredit is null, so an offer without a credit price shows no credit
            // row and frees its space. Any non-null value, 0.0 included, shows it.
            this.creditContainer.setVisibility(creditContainerVisibility);
            // The label sizes are read from resources on each pass: the app's label_min_width and
            // the AppCompat caption text size, both as pixel values from getDimension.
            app.util.BindingAdapters.setLabels(this.labelsLayout, offerLabels, this.labelsLayout.getResources().getDimension(R.dimen.label_min_width), this.labelsLayout.getResources().getDimension(androidx.appcompat.R.dimen.abc_text_size_caption_material));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productNameView, offerProductName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, formattedPriceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceCreditView, formattedPriceCreditText);
            // Receives null when the offer has no original price; otherwise it gets "R$" plus the
            // upper-cased formatted price.
            app.util.BindingAdapters.setStrikethroughText(this.originalPriceView, originalPriceText);
        }
    }

}
