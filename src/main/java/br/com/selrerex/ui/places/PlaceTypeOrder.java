/*
 * Maps a list item to a numeric sort rank taken from its place type string, for use as the key of
 * PlaceSelectorComparator.
 */
package br.com.selrerex.ui.places;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.places.PlaceItem;

// Sort key: current location first, then home, then work, then everything else.
final class PlaceTypeOrder extends Lambda<Integer> implements Function1<PlaceItem, Integer> {
    /**
     * The lambda holds no state, so this one shared instance serves every sort.
     */
    public static final PlaceTypeOrder INSTANCE = new PlaceTypeOrder();

    PlaceTypeOrder() {
        super(1);
    }

    @Override
    public final Integer invoke(PlaceItem view) {
        Intrinsics.checkNotNullParameter(view, "view");
        String placeType = view.getPlaceType();
        // Each branch first matches the string's hash and then confirms with equals, so a
        // different type with a matching hash still ranks 3. Any unrecognised type, including
        // "other", also ranks 3.
        int hashCode = placeType.hashCode();
        if (hashCode != 3208415) {
            if (hashCode != 3655441) {
                return (hashCode == 1126443963 && placeType.equals("current_location")) ? 0 : 3;
            }
            return placeType.equals("work") ? 2 : 3;
        }
        return placeType.equals("home") ? 1 : 3;
    }
}
