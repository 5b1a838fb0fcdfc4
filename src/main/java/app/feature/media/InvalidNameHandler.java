/*
 * Adapts a UserView into a one-argument Kotlin function that casts its argument to String, passes
 * it to showInvalidName and returns Unit, so it can be invoked through a field-keyed lookup.
 */
package app.feature.media;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

final class InvalidNameHandler extends FunctionReferenceImpl implements Function1 {
    InvalidNameHandler(Object userView) {
        super(1, userView, UserView.class, "showInvalidName", "showInvalidName(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object str) {
        // A non-String argument fails here with ClassCastException before the view is reached.
        reportInvalidName((String) str);
        return Unit.INSTANCE;
    }

    public final void reportInvalidName(String str) {
        ((UserView) receiver).showInvalidName(str);
    }
}
