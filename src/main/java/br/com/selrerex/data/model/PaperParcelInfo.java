package br.com.selrerex.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import ca.d_2;

final class PaperParcelInfo {
    static final Parcelable.Creator<Info> CREATOR = new Parcelable.Creator<Info>() {
        @Override
        public Info createFromParcel(Parcel parcel) {
            // Arguments evaluate left to right, so the first read is the type and the second the
            // message.
            return new Info(d_2.c.b(parcel), d_2.c.b(parcel));
        }

        @Override
        public Info[] newArray(int i) {
            return new Info[i];
        }
    };

    private PaperParcelInfo() {
    }

    static void writeToParcel(Info info, Parcel dest, int flags) {
        d_2.c.a(info.getType(), dest, flags);
        d_2.c.a(info.getMessage(), dest, flags);
    }
}
