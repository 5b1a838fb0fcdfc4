/*
 * Wraps an optional saved place and its place type to give a list row its icon, tint, title and
 * subtitle. The type string picks the icon and the fallback wording, and a place, when present,
 * supplies the name and full address. Only getAddress can be overridden, since the other accessors
 * are final.
 */
package ui.places;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import br.com.selrerex.android.R;
import app.util.ContextUtils;
import app.util.PlaceNames;
import br.com.selrerex.data.model.Place;
import br.com.selrerex.data.model.PlaceType;

public class PlaceItem {
  private final Context context;
  @PlaceType private final String placeType;
  private final @Nullable Place place;

  /**
   * Creates an item with no place, such as an empty home, work or current-location slot.
   */
  public PlaceItem(Context context, String placeType) {
    this(context,null,placeType);
  }

  public PlaceItem(Context context, Place place, @PlaceType String placeType) {
    this.context = context;
    this.place = place;
    this.placeType = placeType;
  }

  private int getIconTint() {
    // Grey only for an empty current-location slot. Every other item, including a resolved current
    // location, uses the accent colour.
    boolean isCurrentLocation = place == null && "current_location".equals(placeType);
    return isCurrentLocation ? ContextCompat.getColor(context, R.color.greyish) :
        ContextCompat.getColor(context, R.color.color_accent);
  }

  public final Context getContext() {
    return context;
  }

  public final Drawable getIcon() {
    @DrawableRes int imageSource;
    // placeType must be non-null, since switching on a null String throws. Any type other than
    // these three gets the add-location icon.
    switch (placeType) {
      case "home":
        imageSource = R.drawable.ic_home_24dp;
        break;
      case "work":
        imageSource = R.drawable.ic_business_24dp;
        break;
      case "current_location":
        imageSource = R.drawable.ic_gps_fixed_24dp;
        break;
      default:
        imageSource = R.drawable.ic_add_location_24dp;
    }

    Drawable image = ContextCompat.getDrawable(getContext(), imageSource);
    return image == null ? null : ContextUtils.tintDrawable(image, getIconTint());
  }

  public final String getDisplayName() {
    return PlaceNames.formatPlaceName(context,placeType,place == null ? null : place.getName());
  }

  public final @Nullable Place getPlace() {
    return place;
  }

  public final @PlaceType String getPlaceType() {
    return placeType;
  }

  public String getAddress() {
    // The full address wins. Otherwise the type picks the text: current_location with a place
    // named "Cafe" gives near_place with "Cafe", home with no place gives add_home, and an unknown
    // type gives an empty string.
    String message = place == null ? null : place.getFullAddress();
    if (message == null) {
      if ("current_location".equals(placeType) && (place == null ? null : place.getName()) == null) {
        message = context.getString(R.string.activate_location);
      } else if ("current_location".equals(placeType) && (place == null ? null : place.getName()) != null) {
        message = context.getString(R.string.near_place,place.getName());
      } else if ("home".equals(placeType)) {
        message = context.getString(R.string.add_home);
      } else if ("work".equals(placeType)) {
        message = context.getString(R.string.add_work);
      } else {
        message = "";
      }
    }
    return message;
  }

  public final boolean isDeletable() {
    // Only a saved place that is not the current location can be deleted.
    return !"current_location".equals(placeType) && !hasNoPlace();
  }

  public final boolean hasNoPlace() {
    return place == null;
  }
}
