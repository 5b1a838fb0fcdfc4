/*
 * Turns a place's type and name into the label shown for it, using string resources for the fixed
 * types.
 */
package app.util;

import android.content.Context;

import br.com.selrerex.android.R;

public final class PlaceNames {
   /**
    * Home, work and the current location are named by their type; any other place by its own
    * name, or by the "other" title when it has none.
    */
   public static final String formatPlaceName(Context context, String type, String name) {
      // The literal comes first, so a null type matches none of the three checks and falls through
      // to the name.
      if ("home".equals(type)) {
         return context.getString(R.string.place_home);
      }
      if ("work".equals(type)) {
         return context.getString(R.string.place_work);
      }
      if ("current_location".equals(type)) {
         return context.getString(R.string.place_current_location);
      }
      return name != null ? name : context.getString(R.string.place_other);
   }
}
