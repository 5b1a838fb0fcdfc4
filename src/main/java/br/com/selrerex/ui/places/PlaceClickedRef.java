/*
 * Wraps PlacesActivity's private placeClicked as a two-argument Kotlin function for the places
 * adapter. invoke casts its arguments to a Place and a String, and onPlaceClicked forwards them
 * through the activity's static accessor to the receiver stored by the constructor.
 */
package br.com.selrerex.ui.places;

import br.com.selrerex.data.model.Place;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class PlaceClickedRef extends FunctionReferenceImpl implements Function2 {
    PlaceClickedRef(Object receiver) {
        super(2, receiver, PlacesActivity.class, "placeClicked", "placeClicked(Lbr/com/selrerex/data/model/Place;Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object place, Object str) {
        onPlaceClicked((Place) place, (String) str);
        return Unit.INSTANCE;
    }

    public final void onPlaceClicked(Place place, String placeType) {
        // Only the type string is checked, so a null one throws here; the place is not checked and
        // reaches the presenter as it came.
        Intrinsics.checkNotNullParameter(placeType, "p1");
        PlacesActivity.access$placeClicked((PlacesActivity) this.receiver, place, placeType);
    }
}
