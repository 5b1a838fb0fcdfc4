package app.location;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import j8.l_2;
import k8.a_2;

public final class TextViewValueSource extends ValueObservable<CharSequence> {

    private final TextView view;

    public TextViewValueSource(TextView view) {
        this.view = view;
    }

    @Override
    protected void addListener(l_2<? super CharSequence> observer) {
        TextChangeWatcher listener = new TextChangeWatcher(view, observer);
        // The watcher goes to observer.d before it is registered, so disposal can remove it again.
        observer.d(listener);
        view.addTextChangedListener(listener);
    }

    @Override
    protected CharSequence currentValue() {
        return view.getText();
    }

    public static final class TextChangeWatcher extends a_2 implements TextWatcher {

        private final TextView view;
        private final l_2<? super CharSequence> observer;

        public TextChangeWatcher(TextView view, l_2<? super CharSequence> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        protected void a() {
            view.removeTextChangedListener(this);
        }

        @Override
        public void onTextChanged(
            CharSequence s,
            int start,
            int before,
            int count
        ) {
            // Nothing is emitted once e() returns true, which covers changes arriving during
            // removal.
            if (!e()) {
                observer.f(s);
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
