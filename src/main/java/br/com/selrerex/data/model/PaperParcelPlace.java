/*
 * Converts a Place to and from an Android Parcel. writeToParcel writes eleven fields in a fixed
 * order, and CREATOR reads them back in that same order to build a new Place. The two sides share
 * no state, so they stay correct only while they match field for field. If one side is reordered
 * and the other is not, every later read picks up the wrong value.
 */
package br.com.selrerex.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.StaticAdapters;
import paperparcel.internal.Utils;

final class PaperParcelPlace {
  static final Parcelable.Creator<Place> CREATOR = new Parcelable.Creator<Place>() {
    @Override
    public Place createFromParcel(Parcel source) {
      TypeAdapter<String> stringAdapter = StaticAdapters.STRING_ADAPTER;
      // Arguments are read by position, so the Place constructor's parameter order must match
      // writeToParcel: six strings, two doubles, two strings, then the nullable distance.
      return new Place(
          stringAdapter.readFromParcel(source),
          stringAdapter.readFromParcel(source),
          stringAdapter.readFromParcel(source),
          stringAdapter.readFromParcel(source),
          stringAdapter.readFromParcel(source),
          stringAdapter.readFromParcel(source),
          source.readDouble(),
          source.readDouble(),
          stringAdapter.readFromParcel(source),
          stringAdapter.readFromParcel(source),
          Utils.readNullable(source, StaticAdapters.DOUBLE_ADAPTER)
      );
    }

    @Override
    public Place[] newArray(int size) {
      return new Place[size];
    }
  };

  private PaperParcelPlace() {
  }

  /**
   * Uses the same static string adapter as the reader, so null strings are encoded the same way on
   * both sides of the round trip.
   */
  static void writeToParcel(Place value, Parcel dest, int flags) {
    TypeAdapter<String> stringAdapter = StaticAdapters.STRING_ADAPTER;
    stringAdapter.writeToParcel(value.getId(), dest, flags);
    stringAdapter.writeToParcel(value.getAddress(), dest, flags);
    stringAdapter.writeToParcel(value.getCity(), dest, flags);
    stringAdapter.writeToParcel(value.getState(), dest, flags);
    stringAdapter.writeToParcel(value.getName(), dest, flags);
    stringAdapter.writeToParcel(value.getZipcode(), dest, flags);
    // Latitude and longitude use plain writeDouble with no null marker; readDouble on the other
    // side consumes exactly these eight bytes each.
    dest.writeDouble(value.getLatitude());
    dest.writeDouble(value.getLongitude());
    stringAdapter.writeToParcel(value.getFullAddress(), dest, flags);
    stringAdapter.writeToParcel(value.getType(), dest, flags);
    // Distance goes through writeNullable so a null value survives the round trip; readNullable at
    // the end of createFromParcel undoes this.
    Utils.writeNullable(value.getDistance(), dest, flags, StaticAdapters.DOUBLE_ADAPTER);
  }
}
