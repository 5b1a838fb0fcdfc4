/*
 * Wraps PlacesActivity's private onPlaceMenuClicked as a two-argument Kotlin function, so the
 * adapter can report which place's menu button was tapped. invoke casts to Place and View and
 * forwards through the activity's static accessor to the receiver given at construction.
 */
package br.com.selrerex.ui.places;

import android.view.View;

import br.com.selrerex.data.model.Place;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class PlaceMenuClickedRef extends FunctionReferenceImpl implements Function2 {
    PlaceMenuClickedRef(Object receiver) {
        super(2, receiver, PlacesActivity.class, "onPlaceMenuClicked", "onPlaceMenuClicked(Lbr/com/selrerex/data/model/Place;Landroid/view/View;)V", 0);
    }

    @Override
    public Object invoke(Object place, Object view) {
        onPlaceMenu((Place) place, (View) view);
        return Unit.INSTANCE;
    }

    public final void onPlaceMenu(Place place, View p1) {
        // Both arguments must be non-null, and a null one throws before the activity is reached;
        // the View becomes the popup menu's anchor.
        Intrinsics.checkNotNullParameter(place, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        PlacesActivity.access$onPlaceMenuClicked((PlacesActivity) this.receiver, place, p1);
    }
}
