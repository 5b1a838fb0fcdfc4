package br.com.selrerex.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import ca.c_2;
import ca.d_2;

import java.util.Date;

final class PaperParcelPaymentEvent {
    /**
     * Dates go through this separate adapter rather than d_2.c.
     */
    static final ba.a_2<Date> DATE_SERIALIZABLE_ADAPTER = new c_2<>();
    static final Parcelable.Creator<PaymentEvent> CREATOR = new Parcelable.Creator<PaymentEvent>() {
        @Override
        public PaymentEvent createFromParcel(Parcel parcel) {
            // occurredAt is read last, after the three d_2.c fields, matching writeToParcel.
            return new PaymentEvent(d_2.c.b(parcel), d_2.c.b(parcel), d_2.c.b(parcel), PaperParcelPaymentEvent.DATE_SERIALIZABLE_ADAPTER.b(parcel));
        }

        @Override
        public PaymentEvent[] newArray(int i) {
            return new PaymentEvent[i];
        }
    };

    private PaperParcelPaymentEvent() {
    }

    /**
     * Field order here must match createFromParcel.
     */
    static void writeToParcel(PaymentEvent event, Parcel dest, int flags) {
        d_2.c.a(event.getTitle(), dest, flags);
        d_2.c.a(event.getDescription(), dest, flags);
        d_2.c.a(event.getKind(), dest, flags);
        DATE_SERIALIZABLE_ADAPTER.a(event.getOccurredAt(), dest, flags);
    }
}
