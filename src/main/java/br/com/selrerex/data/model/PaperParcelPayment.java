/*
 * Converts a Payment to and from a Parcel as fourteen values in a fixed order. The nested Company
 * is written through its Parcelable adapter, and the payment events through a list adapter.
 * CREATOR reads the values in the order writeToParcel emits them and passes them by position to
 * the Payment constructor. The distance and the event list are optional, so both are written and
 * read with the nullable helpers.
 */
package br.com.selrerex.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;
import paperparcel.internal.Utils;

import java.util.List;

final class PaperParcelPayment {
    static final TypeAdapter<Company> COMPANY_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);
    static final TypeAdapter<PaymentEvent> PAYMENT_EVENT_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);
    static final TypeAdapter<List<PaymentEvent>> PAYMENT_EVENT_LIST_ADAPTER = new ListAdapter<>(PAYMENT_EVENT_PARCELABLE_ADAPTER);
    static final Parcelable.Creator<Payment> CREATOR = new Parcelable.Creator<Payment>() {
        @Override
        public Payment createFromParcel(Parcel parcel) {
            // After the third string, quantityLabel, the next value is a double,
            // remainingQuantity. The four adjacent strings state, stateName, timeStatus and time
            // mean that reordering them would not fail but would shuffle their values.
            return new Payment(StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), parcel.readDouble(), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), parcel.readDouble(), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), parcel.readInt() == 1, PaperParcelPayment.COMPANY_PARCELABLE_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), Utils.readNullable(parcel, StaticAdapters.INTEGER_ADAPTER), Utils.readNullable(parcel, PaperParcelPayment.PAYMENT_EVENT_LIST_ADAPTER));
        }

        @Override
        public Payment[] newArray(int i) {
            return new Payment[i];
        }
    };

    private PaperParcelPayment() {
    }

    static void writeToParcel(Payment payment, Parcel dest, int flags) {
        StaticAdapters.STRING_ADAPTER.writeToParcel(payment.getId(), dest, flags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(payment.getProductName(), dest, flags);
        dest.writeDouble(payment.getQuantity());
        StaticAdapters.STRING_ADAPTER.writeToParcel(payment.getQuantityLabel(), dest, flags);
        dest.writeDouble(payment.getRemainingQuantity());
        StaticAdapters.STRING_ADAPTER.writeToParcel(payment.getState(), dest, flags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(payment.getStateName(), dest, flags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(payment.getTimeStatus(), dest, flags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(payment.getTime(), dest, flags);
        // hasTransactions is stored as 1 or 0, and CREATOR reads it back as true only for 1.
        dest.writeInt(payment.getHasTransactions() ? 1 : 0);
        COMPANY_PARCELABLE_ADAPTER.writeToParcel(payment.getCompany(), dest, flags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(payment.getQrCodeToken(), dest, flags);
        // distanceInMeters is a boxed Integer, so writeNullable with INTEGER_ADAPTER keeps null
        // distinct from every number, including 0.
        Utils.writeNullable(payment.getDistanceInMeters(), dest, flags, StaticAdapters.INTEGER_ADAPTER);
        Utils.writeNullable(payment.getEvents(), dest, flags, PAYMENT_EVENT_LIST_ADAPTER);
    }
}
