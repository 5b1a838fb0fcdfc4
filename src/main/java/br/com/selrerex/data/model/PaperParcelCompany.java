package br.com.selrerex.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import ca.b_2;
import ca.d_2;
import ca.e_2;

import java.util.List;

final class PaperParcelCompany {
    static final ba.a_2<OpeningHour> OPENING_HOUR_PARCELABLE_ADAPTER = new b_2<>(null);
    /**
     * List adapters wrap element adapters declared above; static fields initialize in order, so
     * moving one lower would pass null.
     */
    static final ba.a_2<List<OpeningHour>> OPENING_HOUR_LIST_ADAPTER = new ca.a_2<>(OPENING_HOUR_PARCELABLE_ADAPTER);
    static final ba.a_2<CompanyInfo> COMPANY_INFO_PARCELABLE_ADAPTER = new b_2<>(null);
    static final ba.a_2<StyledLabel> STYLED_LABEL_PARCELABLE_ADAPTER = new b_2<>(null);
    static final ba.a_2<List<StyledLabel>> STYLED_LABEL_LIST_ADAPTER = new ca.a_2<>(STYLED_LABEL_PARCELABLE_ADAPTER);
    static final ba.a_2<Offer> OFFER_PARCELABLE_ADAPTER = new b_2<>(null);
    static final ba.a_2<List<Offer>> OFFER_LIST_ADAPTER = new ca.a_2<>(OFFER_PARCELABLE_ADAPTER);
    static final Parcelable.Creator<Company> CREATOR = new Parcelable.Creator<Company>() {
        @Override
        public Company createFromParcel(Parcel parcel) {
            // Reads must match writeToParcel field for field in order and type; arguments evaluate
            // left to right, so constructor order is read order.
            return new Company(parcel.readLong(), d_2.c.b(parcel), parcel.readDouble(), parcel.readDouble(), d_2.c.b(parcel), d_2.c.b(parcel), d_2.c.b(parcel), e_2.a(parcel, PaperParcelCompany.OPENING_HOUR_LIST_ADAPTER), PaperParcelCompany.COMPANY_INFO_PARCELABLE_ADAPTER.b(parcel), parcel.readInt() == 1, parcel.readLong(), parcel.readInt() == 1, parcel.readInt() == 1, d_2.c.b(parcel), e_2.a(parcel, PaperParcelCompany.STYLED_LABEL_LIST_ADAPTER), e_2.a(parcel, PaperParcelCompany.OFFER_LIST_ADAPTER), d_2.c.b(parcel));
        }

        @Override
        public Company[] newArray(int i) {
            return new Company[i];
        }
    };

    private PaperParcelCompany() {
    }

    /**
     * Any field added, removed or reordered here must change createFromParcel identically, or
     * later fields decode as the wrong type.
     */
    static void writeToParcel(Company company, Parcel dest, int flags) {
        dest.writeLong(company.getId());
        d_2.c.a(company.getName(), dest, flags);
        dest.writeDouble(company.getLatitude());
        dest.writeDouble(company.getLongitude());
        d_2.c.a(company.getFormattedDistance(), dest, flags);
        d_2.c.a(company.getShortAddress(), dest, flags);
        d_2.c.a(company.getImageUrl(), dest, flags);
        e_2.b(company.getOpeningHours(), dest, flags, OPENING_HOUR_LIST_ADAPTER);
        COMPANY_INFO_PARCELABLE_ADAPTER.a(company.getCompanyInfo(), dest, flags);
        // Booleans travel as int 1 or 0; the reader treats only 1 as true.
        dest.writeInt(company.getFavorite() ? 1 : 0);
        dest.writeLong(company.getFavoritesCount());
        dest.writeInt(company.isNew() ? 1 : 0);
        dest.writeInt(company.getHasVip() ? 1 : 0);
        d_2.c.a(company.getOffersHelper(), dest, flags);
        e_2.b(company.getLabels(), dest, flags, STYLED_LABEL_LIST_ADAPTER);
        e_2.b(company.getOffers(), dest, flags, OFFER_LIST_ADAPTER);
        d_2.c.a(company.getMoreServices(), dest, flags);
    }
}
