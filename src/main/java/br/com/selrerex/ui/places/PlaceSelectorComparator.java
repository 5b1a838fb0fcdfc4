/*
 * Orders any two elements by the Comparable key that the selector returns for each, using Kotlin's
 * compareValues, so a null key sorts before any non-null one. PlacesActivity pairs it with
 * PlaceTypeOrder to sort its list items.
 */
package br.com.selrerex.ui.places;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

public final class PlaceSelectorComparator<T> implements Comparator<T> {
    final Function1<? super T, ? extends Comparable<?>> selector;

    public PlaceSelectorComparator(Function1<? super T, ? extends Comparable<?>> selector) {
        this.selector = selector;
    }

    @Override
    public final int compare(T place, T other) {
        return ComparisonsKt.compareValues((Comparable) this.selector.invoke(place), (Comparable) this.selector.invoke(other));
    }
}
