package br.com.selrerex.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import ca.d_2;

final class PaperParcelOpeningHour {
    static final Parcelable.Creator<OpeningHour> CREATOR = new Parcelable.Creator<OpeningHour>() {
        @Override
        public OpeningHour createFromParcel(Parcel parcel) {
            // Days is read first, then time interval; Java evaluates arguments left to right,
            // matching writeToParcel's order.
            return new OpeningHour(d_2.c.b(parcel), d_2.c.b(parcel));
        }

        @Override
        public OpeningHour[] newArray(int i) {
            return new OpeningHour[i];
        }
    };

    private PaperParcelOpeningHour() {
    }

    static void writeToParcel(OpeningHour hour, Parcel dest, int flags) {
        d_2.c.a(hour.getDays(), dest, flags);
        d_2.c.a(hour.getTimeInterval(), dest, flags);
    }
}
