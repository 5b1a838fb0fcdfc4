package app.location;

import j8.h_2;
import j8.l_2;

public abstract class ValueObservable<T> extends h_2<T> {

    @Override
    protected void L(l_2<? super T> observer) {
        // The listener is attached before the current value is read, so a change made in between
        // is not lost.
        addListener(observer);
        observer.f(currentValue());
    }

    protected abstract void addListener(l_2<? super T> observer);

    protected abstract T currentValue();
}
