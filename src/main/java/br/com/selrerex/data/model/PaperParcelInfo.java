/*
 * Parcels an Info as two strings, type then message. CREATOR reads them in that order, and because
 * Java evaluates arguments from left to right, the first read becomes the first argument of the
 * Info constructor.
 */
package br.com.selrerex.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelInfo {
    static final Parcelable.Creator<Info> CREATOR = new Parcelable.Creator<Info>() {
        @Override
        public Info createFromParcel(Parcel parcel) {
            return new Info(StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel));
        }

        @Override
        public Info[] newArray(int i) {
            return new Info[i];
        }
    };

    private PaperParcelInfo() {
    }

    static void writeToParcel(Info info, Parcel dest, int flags) {
        StaticAdapters.STRING_ADAPTER.writeToParcel(info.getType(), dest, flags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(info.getMessage(), dest, flags);
    }
}
