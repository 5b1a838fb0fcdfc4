/*
 * Function0 singleton that does nothing and returns Unit; login sets it once the sign-in intent
 * has launched, so a reconnect repeats nothing.
 */
package app.login;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class DoNothingAction extends Lambda implements Function0 {

    public static final DoNothingAction INSTANCE = new DoNothingAction();

    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    public final void doNothing() {
    }

    DoNothingAction() {
        super(0);
    }
}
