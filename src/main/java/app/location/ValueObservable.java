/*
 * Base for observables that register a subscriber's listener and then emit the current value at
 * once, so each subscriber starts from the present state.
 */
package app.location;

import io.reactivex.Observable;
import io.reactivex.Observer;

public abstract class ValueObservable<T> extends Observable<T> {

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        addListener(observer);
        observer.onNext(currentValue());
    }

    protected abstract void addListener(Observer<? super T> observer);

    protected abstract T currentValue();
}
