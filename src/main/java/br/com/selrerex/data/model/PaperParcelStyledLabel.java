/*
 * Parcels a StyledLabel as three strings: name, text color, then background color. writeToParcel
 * writes them and CREATOR reads them back in the same order to feed the StyledLabel constructor.
 */
package br.com.selrerex.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelStyledLabel {
  static final Parcelable.Creator<StyledLabel> CREATOR = new Parcelable.Creator<StyledLabel>() {
    @Override
    public StyledLabel createFromParcel(Parcel source) {
      TypeAdapter<String> stringAdapter = StaticAdapters.STRING_ADAPTER;
      // Constructor arguments are taken by position, so this order must match writeToParcel
      // exactly.
      return new StyledLabel(
          stringAdapter.readFromParcel(source),
          stringAdapter.readFromParcel(source),
          stringAdapter.readFromParcel(source)
      );
    }

    @Override
    public StyledLabel[] newArray(int size) {
      return new StyledLabel[size];
    }
  };

  private PaperParcelStyledLabel() {
  }

  static void writeToParcel(StyledLabel value, Parcel dest, int flags) {
    TypeAdapter<String> stringAdapter = StaticAdapters.STRING_ADAPTER;
    stringAdapter.writeToParcel(value.getName(), dest, flags);
    stringAdapter.writeToParcel(value.getTextColor(), dest, flags);
    stringAdapter.writeToParcel(value.getBackgroundColor(), dest, flags);
  }
}
