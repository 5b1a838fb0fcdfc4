/*
 * Pushes a PaymentEvent and an enabled switch into one list row. Each setter stores its value,
 * sets a bit in mDirtyFlags under the object lock and asks for a rebind. executeBindings later
 * takes and clears those bits and refreshes only the views tied to them. The constructor runs
 * invalidateAll last, so the first pass sees the 0x4 bit and fills every view even when no setter
 * has been called.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.selrerex.data.model.PaymentEvent;

/**
 * Binds a payment event: title, description and date, and the line down to the next event while
 * enabled.
 */
public class PaymentEventItemBinding extends AbstractPaymentEventBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final View lineView;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView descriptionText;
    @NonNull
    private final TextView dateText;
    // bit 0x1: event, bit 0x2: enabled, bit 0x4: everything invalidated
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PaymentEventItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for six slots, with no included layouts and no views found only by id.
        // Slot 0 is the root, and slots 1 to 5 are read back below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PaymentEventItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
        );
        this.iconView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.lineView = (View) bindings[2];
        this.lineView.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.descriptionText = (TextView) bindings[4];
        this.descriptionText.setTag(null);
        this.dateText = (TextView) bindings[5];
        this.dateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone makes both checks in executeBindings
                // pass, so the event and enabled bits are not needed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings has taken the flags; any setter called after that
            // sets a bit again.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 9 is recognised. Any other id leaves the binding untouched and returns false, so
        // the caller can tell the variable does not belong here.
        boolean variableSet = true;
        // 9 is the id of the event variable
        if (9 == variableId) {
            setEvent((PaymentEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvent(@Nullable PaymentEvent event) {
        this.event = event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of property 9 after the lock is released, and the rebind is scheduled
        // last. setEnabled below marks its bit the same way but sends no notification.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step. A setter that runs during this pass
        // therefore sets a fresh bit and gets another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentEvent event = this.event;
        String eventTitle = null;
        String eventDescription = null;
        java.util.Date eventOccurredAt = null;

        // 0x5 catches the event bit or the invalidate bit. After construction and one setEvent the
        // flags are 0x4 | 0x1 = 0x5. Then 0x5 & 0x5 is non-zero, so the texts are set, and 0x5 &
        // 0x6 = 0x4, so the line is updated too. A null event clears all three texts, because the
        // locals stay null.
        if ((dirtyFlags & 0x5L) != 0) {
            if (event != null) {
                eventTitle = event.getTitle();
                eventDescription = event.getDescription();
                eventOccurredAt = event.getOccurredAt();
            }
            TextViewBindingAdapter.setText(this.titleText, eventTitle);
            TextViewBindingAdapter.setText(this.descriptionText, eventDescription);
            app.util.BindingAdapters.setDateText(this.dateText, eventOccurredAt);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // INVISIBLE rather than GONE, so the line keeps its space in the row while disabled.
            this.lineView.setVisibility(this.enabled ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
