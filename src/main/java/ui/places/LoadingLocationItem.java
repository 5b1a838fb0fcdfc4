/*
 * Placeholder current-location row with no place. Its address text is always the loading-location
 * string.
 */
package ui.places;

import android.content.Context;

import br.com.selrerex.android.R;

public final class LoadingLocationItem extends PlaceItem {

  LoadingLocationItem(Context context) {
    super(context, "current_location");
  }

  @Override
  public String getAddress() {
    return getContext().getString(R.string.loading_location);
  }
}
