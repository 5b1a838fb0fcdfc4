/*
 * Maps a place's type to its icon: home, work and current_location each get their own drawable,
 * and a null or any other type gets the add-location icon.
 */
package app.company;

import br.com.selrerex.android.R;
import br.com.selrerex.data.model.Place;

import kotlin.jvm.internal.Intrinsics;

public final class PlaceIconKt {
  public static final int placeIconRes(Place place) {
    Intrinsics.checkNotNullParameter(place, "<this>");
    String type = place.getType();
    if (type != null) {
      // A matching hash alone is not enough; equals confirms the string before an icon is
      // returned.
      switch(type.hashCode()) {
      case 3208415:
        if (type.equals("home")) {
          return R.drawable.ic_home_24dp;
        }
        break;
      case 3655441:
        if (type.equals("work")) {
          return R.drawable.ic_business_24dp;
        }
        break;
      case 1126443963:
        if (type.equals("current_location")) {
          return R.drawable.ic_gps_fixed_24dp;
        }
        break;
      }
    }

    return R.drawable.ic_add_location_24dp;
  }
}
