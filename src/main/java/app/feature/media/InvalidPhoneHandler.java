/*
 * Adapts a UserView into a one-argument Kotlin function that casts its argument to String, passes
 * it to showInvalidPhone and returns Unit, so it can be invoked through a field-keyed lookup.
 */
package app.feature.media;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

final class InvalidPhoneHandler extends FunctionReferenceImpl implements Function1 {
    InvalidPhoneHandler(Object userView) {
        super(1, userView, UserView.class, "showInvalidPhone", "showInvalidPhone(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object str) {
        // A non-String argument fails here with ClassCastException before the view is reached.
        reportInvalidPhone((String) str);
        return Unit.INSTANCE;
    }

    public final void reportInvalidPhone(String str) {
        ((UserView) receiver).showInvalidPhone(str);
    }
}
