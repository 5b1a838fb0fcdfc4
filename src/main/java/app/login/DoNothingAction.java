package app.login;

import e9.Unit;

import o9.Function0;

import p9.Lambda;

/**
 * Pending action while the sign-in intent is running; it does nothing.
 */
final class DoNothingAction extends Lambda implements Function0 {

    public static final DoNothingAction INSTANCE = new DoNothingAction();

    public Object a() {
        doNothing();
        return Unit.a;
    }

    public final void doNothing() {
    }

    DoNothingAction() {
        super(0);
    }
}
