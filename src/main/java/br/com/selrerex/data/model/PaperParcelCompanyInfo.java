package br.com.selrerex.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import ca.d_2;

final class PaperParcelCompanyInfo {
    static final Parcelable.Creator<CompanyInfo> CREATOR = new Parcelable.Creator<CompanyInfo>() {
        @Override
        public CompanyInfo createFromParcel(Parcel parcel) {
            // Reads the single field writeToParcel writes; adding one means changing both sides in
            // the same order.
            return new CompanyInfo(d_2.c.b(parcel));
        }

        @Override
        public CompanyInfo[] newArray(int i) {
            return new CompanyInfo[i];
        }
    };

    private PaperParcelCompanyInfo() {
    }

    static void writeToParcel(CompanyInfo info, Parcel dest, int flags) {
        d_2.c.a(info.getFooterMessage(), dest, flags);
    }
}
