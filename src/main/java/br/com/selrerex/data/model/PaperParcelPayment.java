package br.com.selrerex.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import ca.b_2;
import ca.d_2;
import ca.e_2;

import java.util.List;

final class PaperParcelPayment {
    static final ba.a_2<Company> COMPANY_PARCELABLE_ADAPTER = new b_2<>(null);
    static final ba.a_2<PaymentEvent> PAYMENT_EVENT_PARCELABLE_ADAPTER = new b_2<>(null);
    static final ba.a_2<List<PaymentEvent>> PAYMENT_EVENT_LIST_ADAPTER = new ca.a_2<>(PAYMENT_EVENT_PARCELABLE_ADAPTER);
    static final Parcelable.Creator<Payment> CREATOR = new Parcelable.Creator<Payment>() {
        @Override
        public Payment createFromParcel(Parcel parcel) {
            // Fourteen values read in writeToParcel order; a single misplaced read shifts every
            // later field.
            return new Payment(d_2.c.b(parcel), d_2.c.b(parcel), parcel.readDouble(), d_2.c.b(parcel), parcel.readDouble(), d_2.c.b(parcel), d_2.c.b(parcel), d_2.c.b(parcel), d_2.c.b(parcel), parcel.readInt() == 1, PaperParcelPayment.COMPANY_PARCELABLE_ADAPTER.b(parcel), d_2.c.b(parcel), e_2.a(parcel, d_2.a), e_2.a(parcel, PaperParcelPayment.PAYMENT_EVENT_LIST_ADAPTER));
        }

        @Override
        public Payment[] newArray(int i) {
            return new Payment[i];
        }
    };

    private PaperParcelPayment() {
    }

    /**
     * Keep in step with createFromParcel: a type change here, such as double to float, must change
     * the matching read.
     */
    static void writeToParcel(Payment payment, Parcel dest, int flags) {
        d_2.c.a(payment.getId(), dest, flags);
        d_2.c.a(payment.getProductName(), dest, flags);
        dest.writeDouble(payment.getQuantity());
        d_2.c.a(payment.getQuantityLabel(), dest, flags);
        dest.writeDouble(payment.getRemainingQuantity());
        d_2.c.a(payment.getState(), dest, flags);
        d_2.c.a(payment.getStateName(), dest, flags);
        d_2.c.a(payment.getTimeStatus(), dest, flags);
        d_2.c.a(payment.getTime(), dest, flags);
        // hasTransactions is written as 1 or 0; only 1 reads back as true.
        dest.writeInt(payment.getHasTransactions() ? 1 : 0);
        COMPANY_PARCELABLE_ADAPTER.a(payment.getCompany(), dest, flags);
        d_2.c.a(payment.getQrCodeToken(), dest, flags);
        e_2.b(payment.getDistanceInMeters(), dest, flags, d_2.a);
        e_2.b(payment.getEvents(), dest, flags, PAYMENT_EVENT_LIST_ADAPTER);
    }
}
