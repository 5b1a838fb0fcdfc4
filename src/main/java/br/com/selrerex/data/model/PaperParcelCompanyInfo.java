/*
 * Writes and reads a CompanyInfo as one string, its footer message, using the same string adapter
 * on both sides. CREATOR also makes typed arrays, as the Parcelable contract requires.
 */
package br.com.selrerex.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelCompanyInfo {
    static final Parcelable.Creator<CompanyInfo> CREATOR = new Parcelable.Creator<CompanyInfo>() {
        @Override
        public CompanyInfo createFromParcel(Parcel parcel) {
            return new CompanyInfo(StaticAdapters.STRING_ADAPTER.readFromParcel(parcel));
        }

        @Override
        public CompanyInfo[] newArray(int i) {
            return new CompanyInfo[i];
        }
    };

    /**
     * The private constructor means only the static members are used.
     */
    private PaperParcelCompanyInfo() {
    }

    static void writeToParcel(CompanyInfo info, Parcel dest, int flags) {
        StaticAdapters.STRING_ADAPTER.writeToParcel(info.getFooterMessage(), dest, flags);
    }
}
