/*
 * Emits a TextView's text: ValueObservable sends the current text on subscribe, and a
 * TextChangeWatcher registered for each subscriber sends the text after every change. Disposing
 * the subscription removes that watcher from the view, with MainThreadDisposable handling the
 * removal on the main thread.
 */
package app.location;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class TextViewValueSource extends ValueObservable<CharSequence> {

    private final TextView view;

    public TextViewValueSource(TextView view) {
        this.view = view;
    }

    @Override
    protected void addListener(Observer<? super CharSequence> observer) {
        TextChangeWatcher listener = new TextChangeWatcher(view, observer);
        // The watcher goes to observer.onSubscribe before it is registered, so disposal can remove it again.
        observer.onSubscribe(listener);
        view.addTextChangedListener(listener);
    }

    @Override
    protected CharSequence currentValue() {
        return view.getText();
    }

    /**
     * There is one watcher per subscriber; it is both the TextWatcher that the view calls and the
     * Disposable handed to that subscriber.
     */
    public static final class TextChangeWatcher extends MainThreadDisposable implements TextWatcher {

        private final TextView view;
        private final Observer<? super CharSequence> observer;

        public TextChangeWatcher(TextView view, Observer<? super CharSequence> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        protected void onDispose() {
            view.removeTextChangedListener(this);
        }

        /**
         * The CharSequence passed in is emitted on each change, and start and the counts are
         * ignored; the before and after callbacks do nothing.
         */
        @Override
        public void onTextChanged(
            CharSequence s,
            int start,
            int before,
            int count
        ) {
            // Nothing is emitted once isDisposed() returns true, which covers changes arriving during
            // removal.
            if (!isDisposed()) {
                observer.onNext(s);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {}

        @Override
        public void beforeTextChanged(
            CharSequence s,
            int start,
            int count,
            int after
        ) {}
    }
}
