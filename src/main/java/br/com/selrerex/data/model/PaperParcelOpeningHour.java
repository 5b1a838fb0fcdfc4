/*
 * Parcels an OpeningHour as two strings, days then time interval, and reads them back in that
 * order into the constructor. Swapping either the writes or the reads would not fail but would
 * silently exchange the two values, since both are strings.
 */
package br.com.selrerex.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelOpeningHour {
    static final Parcelable.Creator<OpeningHour> CREATOR = new Parcelable.Creator<OpeningHour>() {
        @Override
        public OpeningHour createFromParcel(Parcel parcel) {
            return new OpeningHour(StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel));
        }

        @Override
        public OpeningHour[] newArray(int i) {
            return new OpeningHour[i];
        }
    };

    private PaperParcelOpeningHour() {
    }

    static void writeToParcel(OpeningHour hour, Parcel dest, int flags) {
        StaticAdapters.STRING_ADAPTER.writeToParcel(hour.getDays(), dest, flags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(hour.getTimeInterval(), dest, flags);
    }
}
