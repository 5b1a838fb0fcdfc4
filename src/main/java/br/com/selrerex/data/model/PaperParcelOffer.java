package br.com.selrerex.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import ca.b_2;
import ca.d_2;
import ca.e_2;

import java.util.List;

final class PaperParcelOffer {
    static final ba.a_2<Info> INFO_PARCELABLE_ADAPTER = new b_2<>(null);
    static final ba.a_2<List<Info>> INFO_LIST_ADAPTER = new ca.a_2<>(INFO_PARCELABLE_ADAPTER);
    static final ba.a_2<StyledLabel> STYLED_LABEL_PARCELABLE_ADAPTER = new b_2<>(null);
    static final ba.a_2<List<StyledLabel>> STYLED_LABEL_LIST_ADAPTER = new ca.a_2<>(STYLED_LABEL_PARCELABLE_ADAPTER);
    static final Parcelable.Creator<Offer> CREATOR = new Parcelable.Creator<Offer>() {
        @Override
        public Offer createFromParcel(Parcel parcel) {
            // Eleven values read in writeToParcel order; each uses the same helper as its write:
            // e_2 with d_2.b for price credit, list adapters directly for infos and labels.
            return new Offer(parcel.readLong(), parcel.readLong(), d_2.c.b(parcel), parcel.readDouble(), parcel.readDouble(), e_2.a(parcel, d_2.b), parcel.readFloat(), parcel.readFloat(), PaperParcelOffer.INFO_LIST_ADAPTER.b(parcel), PaperParcelOffer.STYLED_LABEL_LIST_ADAPTER.b(parcel), d_2.c.b(parcel));
        }

        @Override
        public Offer[] newArray(int i) {
            return new Offer[i];
        }
    };

    private PaperParcelOffer() {
    }

    /**
     * Order here defines the layout createFromParcel expects.
     */
    static void writeToParcel(Offer offer, Parcel dest, int flags) {
        dest.writeLong(offer.getId());
        dest.writeLong(offer.getProductId());
        d_2.c.a(offer.getProductName(), dest, flags);
        dest.writeDouble(offer.getOriginalPrice());
        dest.writeDouble(offer.getPrice());
        e_2.b(offer.getPriceCredit(), dest, flags, d_2.b);
        // Quantity bounds are floats and must be read with readFloat, not readDouble, or the
        // stream shifts.
        dest.writeFloat(offer.getQuantityMin());
        dest.writeFloat(offer.getQuantityMax());
        INFO_LIST_ADAPTER.a(offer.getInfos(), dest, flags);
        STYLED_LABEL_LIST_ADAPTER.a(offer.getLabels(), dest, flags);
        d_2.c.a(offer.getMessage(), dest, flags);
    }
}
