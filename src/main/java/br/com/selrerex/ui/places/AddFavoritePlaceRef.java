/*
 * Adapts PlacesActivity's private addFavoritePlace into a no-argument Kotlin function that the
 * places adapter can call. invoke forwards through the activity's static accessor to the receiver
 * given at construction and returns Unit.
 */
package br.com.selrerex.ui.places;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class AddFavoritePlaceRef extends FunctionReferenceImpl implements Function0 {
    AddFavoritePlaceRef(Object receiver) {
        super(0, receiver, PlacesActivity.class, "addFavoritePlace", "addFavoritePlace()V", 0);
    }

    @Override
    public Unit invoke() {
        invokeAddFavorite();
        return Unit.INSTANCE;
    }

    public final void invokeAddFavorite() {
        PlacesActivity.access$addFavoritePlace((PlacesActivity) this.receiver);
    }
}
