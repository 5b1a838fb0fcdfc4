/*
 * Parcels a PaymentEvent as three strings, title, description and kind, followed by the Date it
 * occurred. CREATOR rebuilds the event from those four values in the same order.
 */
package br.com.selrerex.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.SerializableAdapter;
import paperparcel.internal.StaticAdapters;

import java.util.Date;

final class PaperParcelPaymentEvent {
    /**
     * Dates go through this separate adapter rather than STRING_ADAPTER.
     */
    static final TypeAdapter<Date> DATE_SERIALIZABLE_ADAPTER = new SerializableAdapter<>();
    static final Parcelable.Creator<PaymentEvent> CREATOR = new Parcelable.Creator<PaymentEvent>() {
        @Override
        public PaymentEvent createFromParcel(Parcel parcel) {
            // occurredAt is read last, after the three STRING_ADAPTER fields, matching writeToParcel.
            return new PaymentEvent(StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), PaperParcelPaymentEvent.DATE_SERIALIZABLE_ADAPTER.readFromParcel(parcel));
        }

        @Override
        public PaymentEvent[] newArray(int i) {
            return new PaymentEvent[i];
        }
    };

    private PaperParcelPaymentEvent() {
    }

    static void writeToParcel(PaymentEvent event, Parcel dest, int flags) {
        StaticAdapters.STRING_ADAPTER.writeToParcel(event.getTitle(), dest, flags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(event.getDescription(), dest, flags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(event.getKind(), dest, flags);
        // Date implements Serializable, which is why it can go through SerializableAdapter instead
        // of the string adapter. Any change to this adapter must be matched by the last read in
        // CREATOR.
        DATE_SERIALIZABLE_ADAPTER.writeToParcel(event.getOccurredAt(), dest, flags);
    }
}
