/*
 * Adapts a UserView into a one-argument Kotlin function that casts its argument to String, passes
 * it to showInvalidCpf and returns Unit, so callers can pick it by field key and invoke it
 * generically.
 */
package app.feature.media;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

final class InvalidCpfHandler extends FunctionReferenceImpl implements Function1 {
    InvalidCpfHandler(Object userView) {
        super(1, userView, UserView.class, "showInvalidCpf", "showInvalidCpf(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object str) {
        // A non-String argument fails here with ClassCastException before the view is reached.
        reportInvalidCpf((String) str);
        return Unit.INSTANCE;
    }

    public final void reportInvalidCpf(String str) {
        ((UserView) receiver).showInvalidCpf(str);
    }
}
