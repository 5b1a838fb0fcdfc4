/*
 * Converts a Company to and from an Android Parcel. writeToParcel writes seventeen values in a
 * fixed order, and CREATOR reads them back in that same order to rebuild the object. Opening
 * hours, company info, labels and offers go through adapters declared here, which hand each
 * element to its own Parcelable code. A Parcel carries no field names, so the read and write
 * orders must always change together.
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

final class PaperParcelCompany {
    /**
     * Each ParcelableAdapter covers one element type, and the ListAdapter fields built on top of
     * them handle whole lists.
     */
    static final TypeAdapter<OpeningHour> OPENING_HOUR_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);
    static final TypeAdapter<List<OpeningHour>> OPENING_HOUR_LIST_ADAPTER = new ListAdapter<>(OPENING_HOUR_PARCELABLE_ADAPTER);
    static final TypeAdapter<CompanyInfo> COMPANY_INFO_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);
    static final TypeAdapter<StyledLabel> STYLED_LABEL_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);
    static final TypeAdapter<List<StyledLabel>> STYLED_LABEL_LIST_ADAPTER = new ListAdapter<>(STYLED_LABEL_PARCELABLE_ADAPTER);
    static final TypeAdapter<Offer> OFFER_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);
    static final TypeAdapter<List<Offer>> OFFER_LIST_ADAPTER = new ListAdapter<>(OFFER_PARCELABLE_ADAPTER);
    static final Parcelable.Creator<Company> CREATOR = new Parcelable.Creator<Company>() {
        @Override
        public Company createFromParcel(Parcel parcel) {
            // Java evaluates constructor arguments from left to right, so each read takes the next
            // value in the order it was written. The argument positions must therefore match both
            // the write order and the parameters of the Company constructor. Booleans come back
            // from ints compared with 1, so a written 1 reads as true and any other value reads as
            // false.
            return new Company(parcel.readLong(), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), parcel.readDouble(), parcel.readDouble(), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), Utils.readNullable(parcel, PaperParcelCompany.OPENING_HOUR_LIST_ADAPTER), PaperParcelCompany.COMPANY_INFO_PARCELABLE_ADAPTER.readFromParcel(parcel), parcel.readInt() == 1, parcel.readLong(), parcel.readInt() == 1, parcel.readInt() == 1, StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), Utils.readNullable(parcel, PaperParcelCompany.STYLED_LABEL_LIST_ADAPTER), Utils.readNullable(parcel, PaperParcelCompany.OFFER_LIST_ADAPTER), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel));
        }

        @Override
        public Company[] newArray(int i) {
            return new Company[i];
        }
    };

    private PaperParcelCompany() {
    }

    static void writeToParcel(Company company, Parcel dest, int flags) {
        dest.writeLong(company.getId());
        StaticAdapters.STRING_ADAPTER.writeToParcel(company.getName(), dest, flags);
        dest.writeDouble(company.getLatitude());
        dest.writeDouble(company.getLongitude());
        StaticAdapters.STRING_ADAPTER.writeToParcel(company.getFormattedDistance(), dest, flags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(company.getShortAddress(), dest, flags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(company.getImageUrl(), dest, flags);
        // Opening hours, labels and offers are written with writeNullable and read with
        // readNullable, so these list fields may be null. Company info uses its adapter directly.
        Utils.writeNullable(company.getOpeningHours(), dest, flags, OPENING_HOUR_LIST_ADAPTER);
        COMPANY_INFO_PARCELABLE_ADAPTER.writeToParcel(company.getCompanyInfo(), dest, flags);
        // Booleans are stored as ints, with true written as 1 and false as 0.
        dest.writeInt(company.getFavorite() ? 1 : 0);
        dest.writeLong(company.getFavoritesCount());
        dest.writeInt(company.isNew() ? 1 : 0);
        dest.writeInt(company.getHasVip() ? 1 : 0);
        StaticAdapters.STRING_ADAPTER.writeToParcel(company.getOffersHelper(), dest, flags);
        Utils.writeNullable(company.getLabels(), dest, flags, STYLED_LABEL_LIST_ADAPTER);
        Utils.writeNullable(company.getOffers(), dest, flags, OFFER_LIST_ADAPTER);
        StaticAdapters.STRING_ADAPTER.writeToParcel(company.getMoreServices(), dest, flags);
    }
}
