package presentation.wallet;

import android.view.View;

import br.com.selrerex.data.model.Payment;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyViewHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import app.widgets.LoadMoreListener;

public final class PaymentListController extends EpoxyAdapter {
    private final Function2<Payment, View, Unit> clickListener;
    private final Function1<Payment, Unit> mapClickListener;
    private final Function0<Unit> loadMore;
    private final LoadMoreListener endlessDelegate;

    /**
     * Each PaymentItemModel built here shares these listeners. endlessDelegate must be non-null,
     * because setLoadMoreEnabled, setLoading and onBindViewHolder call it without a check.
     */
    public PaymentListController(Function2<? super Payment, ? super View, Unit> clickListener, Function1<? super Payment, Unit> mapClickListener, Function0<Unit> loadMore, LoadMoreListener endlessDelegate) {
        super();
        this.clickListener = (Function2<Payment, View, Unit>) clickListener;
        this.mapClickListener = (Function1<Payment, Unit>) mapClickListener;
        this.loadMore = loadMore;
        this.endlessDelegate = endlessDelegate;
        this.enableDiffing();
    }

    public void setLoadMoreEnabled(boolean value) {
        this.endlessDelegate.setEnabled(value);
    }

    public void setLoading(boolean value) {
        this.endlessDelegate.setLoading(value);
    }

    /**
     * Builds one item per payment in the same order and hands the new list to addModels. An empty list
     * gives no items.
     */
    public final void setPayments(List<Payment> payments) {
        List<PaymentItemModel> collection = new ArrayList<>(payments.size());
        for (Payment payment : payments) {
            collection.add(new PaymentItemModel(payment, this.clickListener, this.mapClickListener));
        }
        this.addModels(collection);
    }

    @Override
    public void onBindViewHolder(EpoxyViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // Runs for every bound row after super, passing the row position and the current item
        // count.
        this.endlessDelegate.onScrolled(
                position,
                this.getItemCount()
        );
    }

    public final void refresh() {
        this.removeAllModels();
    }

    // Falls back to a delegate built from loadMore when bit 8 of the mask is set
    public PaymentListController(Function2 clickListener, Function1 mapClickListener, Function0 loadMore, LoadMoreListener endlessDelegate, int mask, DefaultConstructorMarker marker) {
        this(clickListener, mapClickListener, loadMore, (mask & 8) != 0 ? new LoadMoreListener(loadMore) : endlessDelegate);
    }
}
