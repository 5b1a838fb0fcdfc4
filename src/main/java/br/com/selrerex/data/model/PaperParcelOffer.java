/*
 * Converts an Offer to and from a Parcel as eleven values in a fixed order: ids, product name,
 * prices, an optional credit price, quantity bounds, the info and label lists, and a message. The
 * info and label lists go through a ListAdapter over a ParcelableAdapter, which passes each
 * element to the Parcelable code of Info or StyledLabel. Reads and writes must stay in the same
 * order, because position, not name, ties each value to its field.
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

final class PaperParcelOffer {
    /**
     * The StyledLabel adapters here are separate instances from those in PaperParcelCompany but
     * are built the same way.
     */
    static final TypeAdapter<Info> INFO_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);
    static final TypeAdapter<List<Info>> INFO_LIST_ADAPTER = new ListAdapter<>(INFO_PARCELABLE_ADAPTER);
    static final TypeAdapter<StyledLabel> STYLED_LABEL_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);
    static final TypeAdapter<List<StyledLabel>> STYLED_LABEL_LIST_ADAPTER = new ListAdapter<>(STYLED_LABEL_PARCELABLE_ADAPTER);
    static final Parcelable.Creator<Offer> CREATOR = new Parcelable.Creator<Offer>() {
        @Override
        public Offer createFromParcel(Parcel parcel) {
            // Eleven values read in writeToParcel order; each uses the same helper as its write:
            // readNullable with DOUBLE_ADAPTER for price credit, list adapters directly for infos and labels.
            return new Offer(parcel.readLong(), parcel.readLong(), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), parcel.readDouble(), parcel.readDouble(), Utils.readNullable(parcel, StaticAdapters.DOUBLE_ADAPTER), parcel.readFloat(), parcel.readFloat(), PaperParcelOffer.INFO_LIST_ADAPTER.readFromParcel(parcel), PaperParcelOffer.STYLED_LABEL_LIST_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel));
        }

        @Override
        public Offer[] newArray(int i) {
            return new Offer[i];
        }
    };

    private PaperParcelOffer() {
    }

    static void writeToParcel(Offer offer, Parcel dest, int flags) {
        dest.writeLong(offer.getId());
        dest.writeLong(offer.getProductId());
        StaticAdapters.STRING_ADAPTER.writeToParcel(offer.getProductName(), dest, flags);
        dest.writeDouble(offer.getOriginalPrice());
        dest.writeDouble(offer.getPrice());
        // priceCredit is the one value in this method written through writeNullable with
        // DOUBLE_ADAPTER, so a missing credit price is read back as null.
        Utils.writeNullable(offer.getPriceCredit(), dest, flags, StaticAdapters.DOUBLE_ADAPTER);
        dest.writeFloat(offer.getQuantityMin());
        dest.writeFloat(offer.getQuantityMax());
        INFO_LIST_ADAPTER.writeToParcel(offer.getInfos(), dest, flags);
        STYLED_LABEL_LIST_ADAPTER.writeToParcel(offer.getLabels(), dest, flags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(offer.getMessage(), dest, flags);
    }
}
