/*
 * Exposes a TextView's text, current and changed, as an observable.
 */
package app.location;

import android.widget.TextView;

public final class TextViewKt {
    public static final ValueObservable<CharSequence> textChanges(TextView view) {
        return new TextViewValueSource(view);
    }
}
